/*
 * Carries a user profile response: the errno and errmsg inherited from BaseModel sit beside a
 * result object holding the profile fields. Callers check the inherited error fields, then read
 * the profile through getResult(), which is null until setResult is called. ResultBean is a plain
 * holder of counts, ids and name strings, with one getter and one setter per field.
 */
package io.dcloud.H5074A4C4.models;

public class GetMeModel extends BaseModel {

    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    /**
     * Static nested, so it can be created without a GetMeModel; unset int fields read 0 and unset
     * strings read null.
     */
    public static class ResultBean {
        private int attention_num;
        private int fansnum;
        /**
         * The user id is the only long here; the counts and region ids are int, so values beyond
         * 2147483647 do not fit them.
         */
        private long uid;
        private int favorite_num;
        private String phonenumber;
        private int provinceid;
        private int cityid;
        private String username;
        private String realname;
        /**
         * Nickname, realname and username are kept separately with no fallback between them,
         * unlike the nickname getter in LoginUserInfoNew.
         */
        private String nickname;
        private String avatar;
        private int usertype;

        public int getAttention_num() {
            return attention_num;
        }

        public void setAttention_num(int attention_num) {
            this.attention_num = attention_num;
        }

        public int getFansnum() {
            return fansnum;
        }

        public void setFansnum(int fansnum) {
            this.fansnum = fansnum;
        }

        public long getUid() {
            return uid;
        }

        public void setUid(long uid) {
            this.uid = uid;
        }

        public int getFavorite_num() {
            return favorite_num;
        }

        public void setFavorite_num(int favorite_num) {
            this.favorite_num = favorite_num;
        }

        public String getPhonenumber() {
            return phonenumber;
        }

        public void setPhonenumber(String phonenumber) {
            this.phonenumber = phonenumber;
        }

        public int getProvinceid() {
            return provinceid;
        }

        public void setProvinceid(int provinceid) {
            this.provinceid = provinceid;
        }

        public int getCityid() {
            return cityid;
        }

        public void setCityid(int cityid) {
            this.cityid = cityid;
        }

        public String getUsername() {
            return username;
        }

        public void setUsername(String username) {
            this.username = username;
        }

        public String getRealname() {
            return realname;
        }

        public void setRealname(String realname) {
            this.realname = realname;
        }

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public int getUsertype() {
            return usertype;
        }

        public void setUsertype(int usertype) {
            this.usertype = usertype;
        }
    }
}
