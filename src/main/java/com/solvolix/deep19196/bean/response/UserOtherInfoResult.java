/*
 * Holds a user's profile details beyond the account record, on top of the fields from
 * ResultWrapper: contact data, location, real and display names, birthday, image and a local id.
 * All twelve fields are Strings with plain getters and setters, no checks and no defaults, so
 * anything not set stays null.
 */
package com.solvolix.deep19196.bean.response;

import com.rennotia.fixpatch.AntilazyLoad;

/**
 * 用户其他信息实体类
 */
public class UserOtherInfoResult extends ResultWrapper {

    /**
     * The other_ prefix is kept in both the field and its accessors, as in getOther_email, so the
     * bean property and the field both read other_email.
     */
    private String other_email;

    private String other_province;

    private String other_zone;

    private String other_realname;

    private String other_phone;

    private String other_address;

    /**
     * The birthday is plain text; no date format is parsed or enforced here.
     */
    private String other_birthday;

    /**
     * Only the string is held; nothing here loads or checks what it refers to.
     */
    private String other_image;

    private String other_username;

    private String other_nickname;

    private String other_localid;

    private String other_city;

    public UserOtherInfoResult() {
        // 引用AntilazyLoad以支持热修复
        if (Boolean.FALSE) {
            // Never executes, since Boolean.FALSE unboxes to false; it only keeps a reference to
            // AntilazyLoad in the constructor.
            System.out.println(AntilazyLoad.class);
        }
    }

    public String getOther_email() {
        return other_email;
    }

    public void setOther_email(String other_email) {
        this.other_email = other_email;
    }

    /**
     * Province, zone and city are independent values; setting one never updates or clears the
     * others.
     */
    public String getOther_province() {
        return other_province;
    }

    public void setOther_province(String other_province) {
        this.other_province = other_province;
    }

    public String getOther_zone() {
        return other_zone;
    }

    public void setOther_zone(String other_zone) {
        this.other_zone = other_zone;
    }

    public String getOther_realname() {
        return other_realname;
    }

    public void setOther_realname(String other_realname) {
        this.other_realname = other_realname;
    }

    public String getOther_phone() {
        return other_phone;
    }

    public void setOther_phone(String other_phone) {
        this.other_phone = other_phone;
    }

    public String getOther_address() {
        return other_address;
    }

    public void setOther_address(String other_address) {
        this.other_address = other_address;
    }

    public String getOther_birthday() {
        return other_birthday;
    }

    public void setOther_birthday(String other_birthday) {
        this.other_birthday = other_birthday;
    }

    public String getOther_image() {
        return other_image;
    }

    public void setOther_image(String other_image) {
        this.other_image = other_image;
    }

    public String getOther_username() {
        return other_username;
    }

    public void setOther_username(String other_username) {
        this.other_username = other_username;
    }

    public String getOther_nickname() {
        return other_nickname;
    }

    public void setOther_nickname(String other_nickname) {
        this.other_nickname = other_nickname;
    }

    public String getOther_localid() {
        return other_localid;
    }

    public void setOther_localid(String other_localid) {
        this.other_localid = other_localid;
    }

    public String getOther_city() {
        return other_city;
    }

    public void setOther_city(String other_city) {
        this.other_city = other_city;
    }
}
