/*
 * Reply for the LB payment that adds nothing to the inherited status and error text, so success is
 * judged from those alone.
 */
package com.solvolix.deep19196.bean.response.pay;

import com.solvolix.deep19196.bean.response.ResultWrapper;
import com.rennotia.fixpatch.AntilazyLoad;

/**
 * LB支付回复
 */
public class PayParamsResponse extends ResultWrapper {

    public PayParamsResponse() {
        // 引用AntilazyLoad以支持热修复
        if (Boolean.FALSE) {
            System.out.println(AntilazyLoad.class);
        }
    }
}
