/*
 * A plain holder for the user reply. Its fields are filled by name from the reply and are only
 * read through getters.
 */
package io.dcloud.H5074A4C4.models;

/** The account service's user reply, as UserParser reads it: returncode "0000" and the user in returnobject. */
public class UserRawModel {
    private String returncode;
    private Returnobject returnobject;

    public String getReturncode() {
        return returncode;
    }

    public Returnobject getReturnobject() {
        return returnobject;
    }

    public static class Returnobject {
        /**
         * id is a long and oid an int. A missing number reads as 0 and a missing string as null.
         */
        private long id;
        private String username;
        private String phonenumber;
        private int oid;
        private String nickname;

        public long getId() {
            return id;
        }

        public String getUsername() {
            return username;
        }

        public String getPhonenumber() {
            return phonenumber;
        }

        public int getOid() {
            return oid;
        }

        public String getNickname() {
            return nickname;
        }
    }
}
