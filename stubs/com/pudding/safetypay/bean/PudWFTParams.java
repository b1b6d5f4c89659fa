// Stand-in for the PUD safe-pay plug-in SDK (billing): the WX WFT payment.
package com.pudding.safetypay.bean;

public class PudWFTParams extends PudBaseParams {
    private String tokenid;

    public void setTokenid(String tokenid) {
        this.tokenid = tokenid;
    }
}
