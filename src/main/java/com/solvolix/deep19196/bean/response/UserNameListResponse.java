/*
 * Reply listing the accounts returned for a phone lookup, adding a list of UserName entries to the
 * inherited status and error text.
 */
package com.solvolix.deep19196.bean.response;

import com.solvolix.deep19196.bean.UserName;
import com.rennotia.fixpatch.AntilazyLoad;

import java.util.ArrayList;

/**
 * 用户名列表回复
 */
public class UserNameListResponse extends ResultWrapper {

    /**
     * The getter returns this same list object, not a copy.
     */
    private ArrayList<UserName> userData;

    public UserNameListResponse() {
        // 引用AntilazyLoad以支持热修复
        if (Boolean.FALSE) {
            System.out.println(AntilazyLoad.class);
        }
    }

    public ArrayList<UserName> getUserData() {
        return userData;
    }
}
