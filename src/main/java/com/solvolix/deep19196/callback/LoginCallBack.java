package com.solvolix.deep19196.callback;

import com.solvolix.deep19196.bean.UserInfo;

/**
 * 登录回调
 */
public interface LoginCallBack {

    /**
     * 登录成功回调
     * @param userInfo 用户信息
     */
    void onLoginSuccess(UserInfo userInfo);

    /**
     * 登录失败回调
     */
    void onLoginFail();

    /**
     * 登录取消回调
     */
    void onLoginCancel();

}
