/*
 * Base of every reply type here, holding the shared status and error text; the class has no
 * setters, so both stay null until filled from outside.
 */
package com.solvolix.deep19196.bean.response;

import com.rennotia.fixpatch.AntilazyLoad;

/**
 * 回复基类：state为"1"表示成功，errcMsg为错误信息
 */
public class ResultWrapper {

    private String state;

    private String errcMsg;

    public ResultWrapper() {
        // 引用AntilazyLoad以支持热修复
        if (Boolean.FALSE) {
            System.out.println(AntilazyLoad.class);
        }
    }

    public String getState() {
        return state;
    }

    public String getErrcMsg() {
        return errcMsg;
    }
}
