/*
 * Holds one YLSYGame LogoutAccountCallBack, built in the constructor of the lazily created
 * singleton. It relays YLSYGame logout events to whatever YLLogoutCallBack YDSuperCallBackManager
 * holds at that moment: onSwitch goes to onSwitch and onLogout goes to onLogoutSuccess.
 */
package com.rennotia.bridgedeep19196;

import com.solvolix.deep19196.callback.LogoutAccountCallBack;

public class DeepCallBackManager {
    private static DeepCallBackManager callBackManager;
    private  LogoutAccountCallBack logoutAccountCallBack;

    private DeepCallBackManager() {
        logoutAccountCallBack = new LogoutAccountCallBack() {
            @Override
            public void onSwitch() {
                // The stored callback is null until registerLogoutCallBack runs, so events that
                // arrive before that are dropped.
                if (YDSuperCallBackManager.getIncetance().getYLLogoutCallBack()!=null){
                    YDSuperCallBackManager.getIncetance().getYLLogoutCallBack().onSwitch();
                }
            }

            @Override
            public void onLogout() {
                if (YDSuperCallBackManager.getIncetance().getYLLogoutCallBack()!=null) {
                    YDSuperCallBackManager.getIncetance().getYLLogoutCallBack().onLogoutSuccess();
                }
            }
        };
    }

    public static DeepCallBackManager getIncetance() {
        if (callBackManager == null) {
            callBackManager = new DeepCallBackManager();
        }
        return callBackManager;
    }

    public LogoutAccountCallBack getLogoutAccountCallBack() {
        return logoutAccountCallBack;
    }

    /**
     * Replacing the forwarder reaches YLSYGame only on a later registerLogoutCallBack, which
     * passes whatever this field holds at that call.
     */
    public void setLogoutAccountCallBack(LogoutAccountCallBack logoutAccountCallBack) {
        this.logoutAccountCallBack = logoutAccountCallBack;
    }
}
