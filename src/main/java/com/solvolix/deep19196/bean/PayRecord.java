/*
 * Read-only payment record with no setters. PayRecordAdapter shows product, amount, order number,
 * time and state, treating state "1" as success.
 */
package com.solvolix.deep19196.bean;

import com.rennotia.fixpatch.AntilazyLoad;

/**
 * 充值记录
 */
public class PayRecord {

    private String orderid;

    private String productName;

    private String amount;

    private String payMethod;

    private String time;

    private String state;

    public PayRecord() {
        // 引用AntilazyLoad以支持热修复
        if (Boolean.FALSE) {
            System.out.println(AntilazyLoad.class);
        }
    }

    public String getOrderid() {
        return orderid;
    }

    public String getProductName() {
        return productName;
    }

    public String getAmount() {
        return amount;
    }

    public String getPayMethod() {
        return payMethod;
    }

    public String getTime() {
        return time;
    }

    public String getState() {
        return state;
    }
}
