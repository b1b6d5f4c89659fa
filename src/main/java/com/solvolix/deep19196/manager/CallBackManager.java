/*
 * Holds the callbacks the host app registers: auth, login, register, pay, exit and logout/switch.
 * There is one slot for each kind in a single shared instance. Setting a callback replaces the
 * previous one. A getter returns null until its setter has been called, so callers such as
 * SwitchAccountDialog check for null before use.
 */
package com.solvolix.deep19196.manager;

import com.solvolix.deep19196.callback.AuthCallBack;
import com.solvolix.deep19196.callback.ExitCallBack;
import com.solvolix.deep19196.callback.LoginCallBack;
import com.solvolix.deep19196.callback.LogoutAccountCallBack;
import com.solvolix.deep19196.callback.PayCallBack;
import com.solvolix.deep19196.callback.RegisterCallBack;

/**
 * 保存接入方传入的回调
 */
public class CallBackManager {

    /**
     * Created on the first getInstance call and kept for the life of the process, so callbacks set
     * once stay visible to every later caller.
     */
    private static CallBackManager mInstance;

    private AuthCallBack mAuthCallBack;

    private LoginCallBack mLoginCallBack;

    private RegisterCallBack mRegisterCallBack;

    private PayCallBack mPayCallBack;

    private ExitCallBack mExitCallBack;

    private LogoutAccountCallBack mLogoutAccountCallBack;

    /**
     * The first call creates the instance, and every later call returns that same object, so
     * registrations made anywhere are shared.
     */
    public static CallBackManager getInstance() {
        if (mInstance == null) {
            mInstance = new CallBackManager();
        }
        return mInstance;
    }

    public AuthCallBack getAuthCallBack() {
        return mAuthCallBack;
    }

    public void setAuthCallBack(AuthCallBack authCallBack) {
        mAuthCallBack = authCallBack;
    }

    public LoginCallBack getLoginCallBack() {
        return mLoginCallBack;
    }

    public void setLoginCallBack(LoginCallBack loginCallBack) {
        mLoginCallBack = loginCallBack;
    }

    public RegisterCallBack getRegisterCallBack() {
        return mRegisterCallBack;
    }

    public void setRegisterCallBack(RegisterCallBack registerCallBack) {
        mRegisterCallBack = registerCallBack;
    }

    public PayCallBack getPayCallBack() {
        return mPayCallBack;
    }

    public void setPayCallBack(PayCallBack payCallBack) {
        mPayCallBack = payCallBack;
    }

    public ExitCallBack getExitCallBack() {
        return mExitCallBack;
    }

    public void setExitCallBack(ExitCallBack exitCallBack) {
        mExitCallBack = exitCallBack;
    }

    public LogoutAccountCallBack getLogoutAccountCallBack() {
        return mLogoutAccountCallBack;
    }

    public void setLogoutAccountCallBack(LogoutAccountCallBack logoutAccountCallBack) {
        // Passing null clears the slot, and the switch-account flow then skips its onSwitch
        // notification.
        mLogoutAccountCallBack = logoutAccountCallBack;
    }
}
