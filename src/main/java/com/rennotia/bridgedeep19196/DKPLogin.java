/*
 * Every login call here goes to the shared DKPSDK instance, which wraps the caller's callbacks for
 * YLSYGame. The logout callback is stored by DKPSDK and reached later through the two callback
 * managers, so it must be registered before logout events are expected.
 */
package com.rennotia.bridgedeep19196;

import android.app.Activity;

import com.rennotia.supersdk.callback.YLLoginCallBack;
import com.rennotia.supersdk.callback.YLLogoutCallBack;
import com.rennotia.supersdk.face.ILogin;

public class DKPLogin implements ILogin {
    @Override
    public void Login(Activity activity, YLLoginCallBack ylLoginCallBack) {
            DKPSDK.getInstance().login(activity,ylLoginCallBack);
    }

    @Override
    public void LoginDefault(Activity activity, YLLoginCallBack ylLoginCallBack) {
            // Reaches the same YLSYGame.login call as Login, so both behave alike here.
            DKPSDK.getInstance().loginDefault(activity,ylLoginCallBack);
    }

    @Override
    public void logoutAccount() {
                DKPSDK.getInstance().logoutAccount();
    }

    @Override
    public void registerLogoutCallBack(YLLogoutCallBack ylLogoutCallBack) {
                DKPSDK.getInstance().registerLogoutCallBack(ylLogoutCallBack);
    }

    @Override
    public boolean isLogin() {
        return DKPSDK.getInstance().isLogin();
    }
}
