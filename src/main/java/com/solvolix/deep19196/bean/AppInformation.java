/*
 * Mutable holder for three strings with plain getters and setters and no checks; every field is
 * null until its setter runs.
 */
package com.solvolix.deep19196.bean;

import com.rennotia.fixpatch.AntilazyLoad;

/**
 * 旧数据库中的应用信息
 */
public class AppInformation {

    private String introduction;

    private String souceid;

    private String other;

    public AppInformation() {
        // 引用AntilazyLoad以支持热修复
        if (Boolean.FALSE) {
            System.out.println(AntilazyLoad.class);
        }
    }

    public String getIntroduction() {
        return introduction;
    }

    public void setIntroduction(String introduction) {
        this.introduction = introduction;
    }

    public String getSouceid() {
        return souceid;
    }

    public void setSouceid(String souceid) {
        this.souceid = souceid;
    }

    public String getOther() {
        return other;
    }

    public void setOther(String other) {
        this.other = other;
    }
}
