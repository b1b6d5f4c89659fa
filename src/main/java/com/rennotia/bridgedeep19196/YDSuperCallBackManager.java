/*
 * A lazily created singleton holding the single YLLogoutCallBack that
 * DKPSDK.registerLogoutCallBack stores and DeepCallBackManager's forwarder reads. It is null until
 * set, and each set replaces the previous one.
 */
package com.rennotia.bridgedeep19196;

import com.rennotia.supersdk.callback.YLLogoutCallBack;

public class YDSuperCallBackManager {
    private static YDSuperCallBackManager callBackManager;
    private  YLLogoutCallBack ylLogoutCallBack;

    private YDSuperCallBackManager() {
    }

    public static YDSuperCallBackManager getIncetance() {
        if (callBackManager == null) {
            callBackManager = new YDSuperCallBackManager();
        }
        return callBackManager;
    }

    public YLLogoutCallBack getYLLogoutCallBack() {
        return ylLogoutCallBack;
    }

    public void setYLLogoutCallBack(YLLogoutCallBack ylLogoutCallBack) {
        this.ylLogoutCallBack = ylLogoutCallBack;
    }
}
