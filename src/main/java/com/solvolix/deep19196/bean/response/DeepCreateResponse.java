/*
 * Reply to creating an order, holding the order id on top of the ResultWrapper fields; there is no
 * setter.
 */
package com.solvolix.deep19196.bean.response;

import com.rennotia.fixpatch.AntilazyLoad;

/**
 * 创建订单回复
 */
public class DeepCreateResponse extends ResultWrapper {

    private String orderid;

    public DeepCreateResponse() {
        // 引用AntilazyLoad以支持热修复
        if (Boolean.FALSE) {
            System.out.println(AntilazyLoad.class);
        }
    }

    public String getOrderid() {
        return orderid;
    }
}
