// Stand-in for the super SDK (the host that loads this channel): the authorization result.
package com.rennotia.supersdk.callback;

public interface YLAuthCallBack {
    void onAuthSuccess();

    void onAuthFailed();
}
