/*
 * Reports a payment outcome through four no-argument methods: success, failure, cancel, or still
 * pending.
 */
package com.solvolix.deep19196.callback;

public interface PayCallBack {

    /**
     * 支付成功后回调
     */
    void onPaySuccess();

    /**
     * 支付失败后回调
     */
    void onPayFailed();

    /**
     * 支付取消后回调
     */
    void onPayCancel();

    /**
     * 支付等待后回调
     */
    void onPayChecking();

}
