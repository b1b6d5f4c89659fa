// Stand-in for the PUD safe-pay plug-in SDK (billing): the WX XYT payment.
package com.pudding.safetypay.bean;

public class PudWechatParams extends PudBaseParams {
    private String appId;
    private String mhtOrderNo;
    private String mhtOrderName;
    private String mhtOrderAmt;
    private String mhtOrderDetail;
    private String mhtOrderStartTime;
    private String notifyUrl;
    private String mhtOrderType;
    private String mhtCurrencyType;
    private String mhtCharset;
    private String payChannelType;
    private String mhtSignType;
    private String msg;
    private String mhtSignature;

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setMhtOrderNo(String mhtOrderNo) {
        this.mhtOrderNo = mhtOrderNo;
    }

    public void setMhtOrderName(String mhtOrderName) {
        this.mhtOrderName = mhtOrderName;
    }

    public void setMhtOrderAmt(String mhtOrderAmt) {
        this.mhtOrderAmt = mhtOrderAmt;
    }

    public void setMhtOrderDetail(String mhtOrderDetail) {
        this.mhtOrderDetail = mhtOrderDetail;
    }

    public void setMhtOrderStartTime(String mhtOrderStartTime) {
        this.mhtOrderStartTime = mhtOrderStartTime;
    }

    public void setNotifyUrl(String notifyUrl) {
        this.notifyUrl = notifyUrl;
    }

    public void setMhtOrderType(String mhtOrderType) {
        this.mhtOrderType = mhtOrderType;
    }

    public void setMhtCurrencyType(String mhtCurrencyType) {
        this.mhtCurrencyType = mhtCurrencyType;
    }

    public void setMhtCharset(String mhtCharset) {
        this.mhtCharset = mhtCharset;
    }

    public void setPayChannelType(String payChannelType) {
        this.payChannelType = payChannelType;
    }

    public void setMhtSignType(String mhtSignType) {
        this.mhtSignType = mhtSignType;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setMhtSignature(String mhtSignature) {
        this.mhtSignature = mhtSignature;
    }
}
