// Stand-in for the super SDK (the host that loads this channel): the payment result.
package com.rennotia.supersdk.callback;

public interface YLPayCallBack {
    void onPaySuccess();

    void onPayFailed();

    void onPayCancel();

    void onPayChecking();
}
