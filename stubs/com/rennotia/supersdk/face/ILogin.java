// Stand-in for the super SDK (the host that loads this channel): the sign-in a channel implements.
package com.rennotia.supersdk.face;

import android.app.Activity;

import com.rennotia.supersdk.callback.YLLoginCallBack;
import com.rennotia.supersdk.callback.YLLogoutCallBack;

public interface ILogin {
    void Login(Activity activity, YLLoginCallBack callBack);

    void LoginDefault(Activity activity, YLLoginCallBack callBack);

    void logoutAccount();

    void registerLogoutCallBack(YLLogoutCallBack callBack);

    boolean isLogin();
}
