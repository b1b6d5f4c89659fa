/*
 * Adds one tokenid string to ResultWrapper and is marked Serializable; no serialVersionUID is
 * declared, so Java derives one from the class structure, and any change to the fields alters it.
 */
package com.solvolix.deep19196.bean.response.pay;

import com.solvolix.deep19196.bean.response.ResultWrapper;
import com.rennotia.fixpatch.AntilazyLoad;

import java.io.Serializable;

public class WXWFTPayParamsResponse extends ResultWrapper implements Serializable {

    private String tokenid;

    public WXWFTPayParamsResponse() {
        // 引用AntilazyLoad以支持热修复
        if (Boolean.FALSE) {
            System.out.println(AntilazyLoad.class);
        }
    }

    public String getTokenid() {
        return tokenid;
    }

    public void setTokenid(String tokenid) {
        this.tokenid = tokenid;
    }
}
