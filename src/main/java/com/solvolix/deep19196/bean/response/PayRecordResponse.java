/*
 * Paged pay-record reply: the inherited status and error text, a total, and a list of PayRecord
 * items, all read through getters only.
 */
package com.solvolix.deep19196.bean.response;

import com.solvolix.deep19196.bean.PayRecord;
import com.rennotia.fixpatch.AntilazyLoad;

import java.util.ArrayList;

/**
 * 充值记录回复
 */
public class PayRecordResponse extends ResultWrapper {

    /**
     * Held as a String; this class never parses it into a number.
     */
    private String total;

    private ArrayList<PayRecord> data;

    public PayRecordResponse() {
        // 引用AntilazyLoad以支持热修复
        if (Boolean.FALSE) {
            System.out.println(AntilazyLoad.class);
        }
    }

    public String getTotal() {
        return total;
    }

    public ArrayList<PayRecord> getData() {
        return data;
    }
}
