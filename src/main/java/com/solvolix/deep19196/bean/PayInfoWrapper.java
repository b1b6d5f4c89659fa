/*
 * Pairs an order with a PayTypeConstans method code; PayCenterActivity builds one per payment and
 * passes it to PayControl.
 */
package com.solvolix.deep19196.bean;

import com.rennotia.fixpatch.AntilazyLoad;

/**
 * 订单与支付方式
 */
public class PayInfoWrapper {

    private PayOrderInfo orderInfo;

    private int payMethod;

    public PayInfoWrapper(PayOrderInfo order, int payMethod) {
        // 引用AntilazyLoad以支持热修复
        if (Boolean.FALSE) {
            System.out.println(AntilazyLoad.class);
        }
        this.orderInfo = order;
        this.payMethod = payMethod;
    }

    public PayOrderInfo getOrderInfo() {
        return orderInfo;
    }

    /**
     * 平台订单号
     */
    public String getOrder() {
        // Delegates to the wrapped order, so a null order throws here.
        return orderInfo.getOrder();
    }

    public int getPayMethod() {
        return payMethod;
    }
}
