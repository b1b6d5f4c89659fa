// Stand-in for the PUD safe-pay plug-in SDK (billing): what every plug-in payment carries.
package com.pudding.safetypay.bean;

public class PudBaseParams {
    private String jhPayChannelType;
    private String jhPackageName;
    private String juhe_orderId;
    private int juhe_screentype;

    public String getJhPayChannelType() {
        return jhPayChannelType;
    }

    public void setJhPayChannelType(String jhPayChannelType) {
        this.jhPayChannelType = jhPayChannelType;
    }

    public void setJhPackageName(String jhPackageName) {
        this.jhPackageName = jhPackageName;
    }

    public String getJuhe_orderId() {
        return juhe_orderId;
    }

    public void setJuhe_orderId(String juhe_orderId) {
        this.juhe_orderId = juhe_orderId;
    }

    public void setJuhe_screentype(int juhe_screentype) {
        this.juhe_screentype = juhe_screentype;
    }
}
