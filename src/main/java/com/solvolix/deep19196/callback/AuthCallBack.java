/*
 * Reports an authentication outcome as success or failure, carrying no data.
 */
package com.solvolix.deep19196.callback;

public interface AuthCallBack {

    /**
     * 认证成功回调
     */
    void onAuthSuccess();

    /**
     * 认证失败回调
     */
    void onAuthFailed();

}
