// Stand-in for the super SDK (the host that loads this channel): the sign-in result.
package com.rennotia.supersdk.callback;

import com.rennotia.supersdk.model.params.UserInfo;

public interface YLLoginCallBack {
    void onLoginSuccess(UserInfo userInfo);

    void onLoginFailed();

    void onLoginCanceled();
}
