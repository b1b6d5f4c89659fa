/*
 * Adds a balance string to UserInfoResult and exposes the inherited user_* getters under shorter
 * names; for example, getBindPhone returns getUser_phone(). The aliases only delegate and add no
 * logic.
 */
package com.solvolix.deep19196.bean;

import com.solvolix.deep19196.bean.response.UserInfoResult;
import com.rennotia.fixpatch.AntilazyLoad;

/**
 * 用户个人信息：账号信息(UserInfoResult)加LB余额
 */
public class PersonalInfo extends UserInfoResult {

    private String balance;

    public PersonalInfo() {
        // 引用AntilazyLoad以支持热修复
        if (Boolean.FALSE) {
            System.out.println(AntilazyLoad.class);
        }
    }

    public String getUsername() {
        return getUser_name();
    }

    public String getBindPhone() {
        return getUser_phone();
    }

    public String getEmail() {
        return getUser_email();
    }

    public String getIdcard() {
        return getUser_idcard();
    }

    public String getiName() {
        return getUser_iname();
    }

    public String getBalance() {
        return balance;
    }
}
