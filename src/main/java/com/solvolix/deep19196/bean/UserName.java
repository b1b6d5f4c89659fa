/*
 * Username bound to a phone number, plus an isSelect string that UserNameAdapter shows as checked
 * only when it equals "1". Only isSelect can be changed after creation.
 */
package com.solvolix.deep19196.bean;

import com.rennotia.fixpatch.AntilazyLoad;

/**
 * 绑定手机的用户名
 */
public class UserName {

    private String username;

    private String isSelect;

    public UserName() {
        // 引用AntilazyLoad以支持热修复
        if (Boolean.FALSE) {
            System.out.println(AntilazyLoad.class);
        }
    }

    public String getUsername() {
        return username;
    }

    public String getIsSelect() {
        return isSelect;
    }

    public void setIsSelect(String isSelect) {
        this.isSelect = isSelect;
    }
}
