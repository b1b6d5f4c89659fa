/*
 * WeChat payment parameters returned by the server: app, partner and prepay ids, package value,
 * random string, timestamp and signature, all as Strings read through getters. Nothing here
 * assigns or checks them, so each is null until filled from outside.
 */
package com.solvolix.deep19196.bean.response.pay;

import com.solvolix.deep19196.bean.response.ResultWrapper;
import com.rennotia.fixpatch.AntilazyLoad;

/**
 * 微信国服支付参数
 */
public class WXGFPayParamsResponse extends ResultWrapper {

    private String appId;

    private String partnerId;

    private String prepayId;

    private String packageValue;

    private String nonceStr;

    /**
     * Kept as text; no conversion to a number happens here.
     */
    private String timeStamp;

    private String sign;

    public WXGFPayParamsResponse() {
        // 引用AntilazyLoad以支持热修复
        if (Boolean.FALSE) {
            System.out.println(AntilazyLoad.class);
        }
    }

    public String getAppId() {
        return appId;
    }

    public String getPartnerId() {
        return partnerId;
    }

    public String getPrepayId() {
        return prepayId;
    }

    public String getPackageValue() {
        return packageValue;
    }

    public String getNonceStr() {
        return nonceStr;
    }

    public String getTimeStamp() {
        return timeStamp;
    }

    public String getSign() {
        return sign;
    }
}
