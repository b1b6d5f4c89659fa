/*
 * Alipay order parameters returned by the server, one String per field, on top of the inherited
 * status and error text. Field and getter names keep their underscores as written, and nothing in
 * the class assigns them, so each stays null until filled from outside.
 */
package com.solvolix.deep19196.bean.response.pay;

import com.solvolix.deep19196.bean.response.ResultWrapper;
import com.rennotia.fixpatch.AntilazyLoad;

/**
 * 支付宝支付参数
 */
public class AliPayParamsResponse extends ResultWrapper {

    private String partner;

    private String seller_id;

    private String out_trade_no;

    private String subject;

    private String body;

    /**
     * An amount held as text; no numeric check or formatting happens here.
     */
    private String total_fee;

    private String notify_url;

    private String _input_charset;

    /**
     * Handed through unchanged; this class neither computes nor checks it.
     */
    private String sign;

    private String sign_type;

    public AliPayParamsResponse() {
        // 引用AntilazyLoad以支持热修复
        if (Boolean.FALSE) {
            System.out.println(AntilazyLoad.class);
        }
    }

    public String getPartner() {
        return partner;
    }

    public String getSeller_id() {
        return seller_id;
    }

    public String getOut_trade_no() {
        return out_trade_no;
    }

    public String getSubject() {
        return subject;
    }

    public String getBody() {
        return body;
    }

    public String getTotal_fee() {
        return total_fee;
    }

    public String getNotify_url() {
        return notify_url;
    }

    public String get_input_charset() {
        return _input_charset;
    }

    public String getSign() {
        return sign;
    }

    public String getSign_type() {
        return sign_type;
    }
}
