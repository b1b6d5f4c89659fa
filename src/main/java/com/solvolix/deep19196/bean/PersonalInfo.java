package com.solvolix.deep19196.bean;

import com.solvolix.deep19196.bean.response.ResultWrapper;
import com.rennotia.fixpatch.AntilazyLoad;

/**
 * 用户个人信息
 */
public class PersonalInfo extends ResultWrapper {

    private String username;

    private String bindPhone;

    private String email;

    private String idcard;

    private String iName;

    private boolean idVerified;

    private String balance;

    public PersonalInfo() {
        // 引用AntilazyLoad以支持热修复
        if (Boolean.FALSE) {
            System.out.println(AntilazyLoad.class);
        }
    }

    public String getUsername() {
        return username;
    }

    public String getBindPhone() {
        return bindPhone;
    }

    public String getEmail() {
        return email;
    }

    public String getIdcard() {
        return idcard;
    }

    public String getiName() {
        return iName;
    }

    public boolean isIdVerified() {
        return idVerified;
    }

    public String getBalance() {
        return balance;
    }
}
