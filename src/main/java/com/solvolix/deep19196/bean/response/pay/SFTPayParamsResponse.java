/*
 * Shengpay reply carrying only the payment page address that SFTPayControl passes to
 * WXGFWebActivity.
 */
package com.solvolix.deep19196.bean.response.pay;

import com.solvolix.deep19196.bean.response.ResultWrapper;
import com.rennotia.fixpatch.AntilazyLoad;

/**
 * 盛付通支付参数
 */
public class SFTPayParamsResponse extends ResultWrapper {

    /**
     * Null until filled; it is passed on without any check.
     */
    private String payUrl;

    public SFTPayParamsResponse() {
        // 引用AntilazyLoad以支持热修复
        if (Boolean.FALSE) {
            System.out.println(AntilazyLoad.class);
        }
    }

    public String getPayUrl() {
        return payUrl;
    }
}
