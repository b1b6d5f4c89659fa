package com.solvolix.deep19196.callback;

/**
 * 登出回调
 */
public interface LogoutAccountCallBack {

    /**
     * 需要注销
     */
    void onLogout();

    /**
     * 切换
     */
    void onSwitch();

}
