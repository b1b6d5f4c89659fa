package com.rennotia.bridgedeep19196;

import com.rennotia.supersdk.callback.YLLogoutCallBack;

/**
 * Lazily created holder for the single YLLogoutCallBack; each set replaces the earlier callback,
 * and null is accepted.
 */
public class YDSuperCallBackManager {
    private static YDSuperCallBackManager callBackManager;
    private  YLLogoutCallBack YLLogoutCallBack;

    private YDSuperCallBackManager() {
    }

    public static YDSuperCallBackManager getIncetance() {
        if (callBackManager == null) {
            callBackManager = new YDSuperCallBackManager();
        }
        return callBackManager;
    }

    public com.rennotia.supersdk.callback.YLLogoutCallBack getYLLogoutCallBack() {
        return YLLogoutCallBack;
    }

    public void setYLLogoutCallBack(com.rennotia.supersdk.callback.YLLogoutCallBack YLLogoutCallBack) {
        this.YLLogoutCallBack = YLLogoutCallBack;
    }
}
