/*
 * Adds the reply's returnobject to the result code and message it inherits. The access token sits
 * in that object's access_token field, and both read as null when the reply lacks them.
 */
package io.dcloud.H5074A4C4.models;

/**
 * Sign-in or refresh response: result code, message and the tokens in returnobject.
 */
public class LoginSuccessBean extends LoginReturnBean {

    private Returnobject returnobject;

    public Returnobject getReturnobject() {
        return returnobject;
    }

    public static class Returnobject {
        private String access_token;

        public String getAccess_token() {
            return access_token;
        }
    }
}
