/*
 * Holds a user-info reply: a return code and message at the top, with the user's profile in a
 * nested Returnobject. getReturnmsg resolves the message through UiUtils by return code before
 * falling back to the stored text, and the profile's getNickname falls back to the username. Apart
 * from those two getters, every accessor reads or writes its field directly.
 */
package io.dcloud.H5074A4C4.models;

import android.text.TextUtils;

import io.dcloud.H5074A4C4.utils.UiUtils;

public class LoginUserInfoNew {

    /**
     * Null until setReturnobject is called, so callers must check it before reading profile
     * fields.
     */
    private Returnobject returnobject;
    private String returncode;
    private String returnmsg;

    public String getReturncode() {
        return returncode;
    }

    public String getReturnmsg() {
        // Example: if UiUtils returns an empty string for the code and returnmsg is "failed", the
        // result is "failed"; any non-empty looked-up text replaces the stored one.
        String msg = UiUtils.getReturnMessage(returncode);
        if (TextUtils.isEmpty(msg)) {
            return returnmsg;
        }
        return msg;
    }

    public Returnobject getReturnobject() {
        return returnobject;
    }

    public void setReturncode(String returncode) {
        this.returncode = returncode;
    }

    public void setReturnmsg(String returnmsg) {
        this.returnmsg = returnmsg;
    }

    public void setReturnobject(Returnobject returnobject) {
        this.returnobject = returnobject;
    }

    /**
     * Being an inner class rather than a static nested one, each instance holds a reference to an
     * enclosing LoginUserInfoNew and can only be constructed through one, as outer.new
     * Returnobject().
     */
    public class Returnobject {

        /**
         * Status values are kept as strings while the binding flags, gender, career and enducation
         * are ints; unset ints read 0 and unset strings read null.
         */
        private String avaterstatus;
        private int career;
        private int qqbinded;
        private String birthday;
        private String phone_number;
        private String description;
        private int gender;
        private int enducation;
        private String nicknamestatus;
        private String province;
        private String bloodtype;
        private String city;
        private int wbbinded;
        private String nickname;
        /**
         * Kept as an unparsed string, like birthday.
         */
        private String nickname_lastupdate;
        private String avater;
        /**
         * Two separate int ids; this class never compares them or derives one from the other.
         */
        private int oid;
        private int id;
        private String email;
        private String username;


        public String getAvater() {
            return avater;
        }

        public String getAvaterstatus() {
            return avaterstatus;
        }

        public String getBirthday() {
            return birthday;
        }

        public String getBloodtype() {
            return bloodtype;
        }

        public int getCareer() {
            return career;
        }

        public String getCity() {
            return city;
        }

        public String getDescription() {
            return description;
        }

        public String getEmail() {
            return email;
        }

        public int getEnducation() {
            return enducation;
        }

        public int getGender() {
            return gender;
        }

        public int getId() {
            return id;
        }

        public String getNickname() {
            // Falls back to getUsername() when nickname is null or empty. For example, nickname ""
            // with username "reader01" returns "reader01". If both are unset, the result is null.
            return TextUtils.isEmpty(nickname) ? getUsername() : nickname;
        }

        public String getNickname_lastupdate() {
            return nickname_lastupdate;
        }

        public String getNicknamestatus() {
            return nicknamestatus;
        }

        public int getOid() {
            return oid;
        }

        public String getPhone_number() {
            return phone_number;
        }

        public String getProvince() {
            return province;
        }

        public int getQqbinded() {
            return qqbinded;
        }

        /**
         * Returns the raw username with no fallback; getNickname relies on it.
         */
        public String getUsername() {
            return username;
        }

        public int getWbbinded() {
            return wbbinded;
        }

        public void setAvater(String avater) {
            this.avater = avater;
        }

        public void setAvaterstatus(String avaterstatus) {
            this.avaterstatus = avaterstatus;
        }

        public void setBirthday(String birthday) {
            this.birthday = birthday;
        }

        public void setBloodtype(String bloodtype) {
            this.bloodtype = bloodtype;
        }

        public void setCareer(int career) {
            this.career = career;
        }

        public void setCity(String city) {
            this.city = city;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public void setEmail(String email) {
            this.email = email;
        }

        public void setEnducation(int enducation) {
            this.enducation = enducation;
        }

        public void setGender(int gender) {
            this.gender = gender;
        }

        public void setId(int id) {
            this.id = id;
        }

        /**
         * Storing an empty nickname does not clear the displayed name, because getNickname then
         * reports the username instead.
         */
        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public void setNickname_lastupdate(String nickname_lastupdate) {
            this.nickname_lastupdate = nickname_lastupdate;
        }

        public void setNicknamestatus(String nicknamestatus) {
            this.nicknamestatus = nicknamestatus;
        }

        public void setOid(int oid) {
            this.oid = oid;
        }

        public void setPhone_number(String phone_number) {
            this.phone_number = phone_number;
        }

        public void setProvince(String province) {
            this.province = province;
        }

        public void setQqbinded(int qqbinded) {
            this.qqbinded = qqbinded;
        }

        public void setUsername(String username) {
            this.username = username;
        }

        public void setWbbinded(int wbbinded) {
            this.wbbinded = wbbinded;
        }
    }
}
