// Stand-in for the super SDK (the host that loads this channel): logout and account switch.
package com.rennotia.supersdk.callback;

public interface YLLogoutCallBack {
    void onLogoutSuccess();

    void onSwitch();
}
