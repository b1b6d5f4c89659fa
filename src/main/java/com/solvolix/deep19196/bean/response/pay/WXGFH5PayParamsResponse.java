/*
 * Adds a single payUrl string to the fields of ResultWrapper; the value is stored and returned
 * unchanged and stays null until set.
 */
package com.solvolix.deep19196.bean.response.pay;

import com.solvolix.deep19196.bean.response.ResultWrapper;
import com.rennotia.fixpatch.AntilazyLoad;

public class WXGFH5PayParamsResponse extends ResultWrapper {

    private String payUrl;

    public WXGFH5PayParamsResponse() {
        // 引用AntilazyLoad以支持热修复
        if (Boolean.FALSE) {
            System.out.println(AntilazyLoad.class);
        }
    }

    public String getPayUrl() {
        return payUrl;
    }

    public void setPayUrl(String payUrl) {
        this.payUrl = payUrl;
    }
}
