/*
 * Holds a user's profile as mutable bean state: a long id, an int oid, account and contact
 * strings, an int gender, a birth date kept as a String, and a province and a city, each as an id
 * plus a name. It is Serializable with a fixed serialVersionUID. It has a no-argument constructor
 * and one that fills only id, username and email. Accessors copy values directly, with no
 * validation.
 */
package io.dcloud.H5074A4C4.models;

import java.io.Serializable;

/**
 * 用户详细信息实体类
 */

public class UserModel implements Serializable {
    /**
     * As long as this value is unchanged, streams written by earlier builds can still be
     * deserialized.
     */
    private static final long serialVersionUID = 7261731427440105297L;
    private long id;
    private int oid;
    private String username;
    private String email;
    private String nickname;
    private String phoneNumber;
    private int gender;
    private String birth_date;
    private int city_id;
    private int province_id;
    private String province_name;
    private String city_name;

    /**
     * Must be declared explicitly: declaring the three-argument constructor removes Java's
     * implicit no-argument one, and code that creates instances reflectively needs it.
     */
    public UserModel() {
    }

    public String getBirth_date() {
        return birth_date;
    }

    /**
     * The accessor names are camelCase (getCityId, getProvinceName, getCityName) while the fields
     * are snake_case, except birth_date, whose accessors keep the underscore.
     */
    public int getCityId() {
        return city_id;
    }

    public String getCityName() {
        return city_name;
    }

    public String getEmail() {
        return email;
    }

    public int getGender() {
        return gender;
    }

    public long getId() {
        return id;
    }

    public String getNickname() {
        return nickname;
    }

    public int getOid() {
        return oid;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public int getProvinceId() {
        return province_id;
    }

    public String getProvinceName() {
        return province_name;
    }

    public String getUsername() {
        return username;
    }

    public void setBirth_date(String birth_date) {
        this.birth_date = birth_date;
    }

    public void setCityId(int city_id) {
        this.city_id = city_id;
    }

    public void setCityName(String city_name) {
        this.city_name = city_name;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setOid(int oid) {
        this.oid = oid;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public void setProvinceId(int province_id) {
        this.province_id = province_id;
    }

    public void setProvinceName(String province_name) {
        this.province_name = province_name;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    /**
     * Only id, username and email are assigned; all other fields keep their defaults.
     */
    public UserModel(int id, String username, String email) {
        // The int argument widens into the long field, so ids beyond the int range cannot come
        // through this constructor; pass those to setId(long) instead.
        this.id = id;
        this.username = username;
        this.email = email;
    }


}
