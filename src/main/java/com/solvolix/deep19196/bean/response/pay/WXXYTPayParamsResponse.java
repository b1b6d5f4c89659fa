/*
 * Order parameters for the XYT WeChat payment: app id, order number, name, amount, detail and
 * start time, notify address, order, currency and charset types, channel type, signature type and
 * value, plus a message. All are Strings with getters only, so each stays null until filled from
 * outside, and the class does no validation or formatting.
 */
package com.solvolix.deep19196.bean.response.pay;

import com.solvolix.deep19196.bean.response.ResultWrapper;
import com.rennotia.fixpatch.AntilazyLoad;

/**
 * 微信XYT支付参数
 */
public class WXXYTPayParamsResponse extends ResultWrapper {

    private String appId;

    private String mhtOrderNo;

    private String mhtOrderName;

    /**
     * An amount held as text; nothing here converts it or checks its units.
     */
    private String mhtOrderAmt;

    private String mhtOrderDetail;

    private String mhtOrderStartTime;

    private String notifyUrl;

    private String mhtOrderType;

    private String mhtCurrencyType;

    private String mhtCharset;

    private String payChannelType;

    private String mhtSignType;

    /**
     * Separate from the inherited errcMsg; both may be present and this class does not relate
     * them.
     */
    private String msg;

    private String mhtSignature;

    public WXXYTPayParamsResponse() {
        // 引用AntilazyLoad以支持热修复
        if (Boolean.FALSE) {
            System.out.println(AntilazyLoad.class);
        }
    }

    public String getAppId() {
        return appId;
    }

    public String getMhtOrderNo() {
        return mhtOrderNo;
    }

    public String getMhtOrderName() {
        return mhtOrderName;
    }

    public String getMhtOrderAmt() {
        return mhtOrderAmt;
    }

    public String getMhtOrderDetail() {
        return mhtOrderDetail;
    }

    public String getMhtOrderStartTime() {
        return mhtOrderStartTime;
    }

    public String getNotifyUrl() {
        return notifyUrl;
    }

    public String getMhtOrderType() {
        return mhtOrderType;
    }

    public String getMhtCurrencyType() {
        return mhtCurrencyType;
    }

    public String getMhtCharset() {
        return mhtCharset;
    }

    public String getPayChannelType() {
        return payChannelType;
    }

    public String getMhtSignType() {
        return mhtSignType;
    }

    public String getMsg() {
        return msg;
    }

    public String getMhtSignature() {
        return mhtSignature;
    }
}
