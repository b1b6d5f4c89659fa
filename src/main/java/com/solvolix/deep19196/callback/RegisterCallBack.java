/*
 * Reports registration: success hands over a UserInfo, failure carries nothing.
 */
package com.solvolix.deep19196.callback;

import com.solvolix.deep19196.bean.UserInfo;

public interface RegisterCallBack {

    /**
     * 注册成功回调
     */
    void onRegisterSuccess(UserInfo userInfo);

    /**
     * 注册失败回调
     */
    void onRegisterFail();

}
