/*
 * Translates between the ZalvoFenSDK-facing interfaces and YLSYGame. Most public methods call one
 * YLSYGame method, wrapping the caller's callback in a YLSYGame callback that converts results
 * back. Login and registration results are copied field by field into the supersdk UserInfo.
 * Payments are first checked against the current user name. Logout events pass through
 * DeepCallBackManager and YDSuperCallBackManager. The user getters read YLSYGame.getUserInfo on
 * every call and keep no state of their own.
 */
package com.rennotia.bridgedeep19196;

import android.app.Activity;
import android.content.Context;
import android.widget.Toast;

import com.solvolix.deep19196.bean.PayOrderInfo;
import com.solvolix.deep19196.bean.UserInfo;
import com.solvolix.deep19196.callback.AuthCallBack;
import com.solvolix.deep19196.callback.ExitCallBack;
import com.solvolix.deep19196.callback.LoginCallBack;
import com.solvolix.deep19196.callback.PayCallBack;
import com.solvolix.deep19196.callback.RegisterCallBack;
import com.solvolix.deep19196.main.YLSYGame;
import com.rennotia.supersdk.api.ZalvoFenSDK;
import com.rennotia.supersdk.callback.YLAuthCallBack;
import com.rennotia.supersdk.callback.YLExitCallBack;
import com.rennotia.supersdk.callback.YLLoginCallBack;
import com.rennotia.supersdk.callback.YLLogoutCallBack;
import com.rennotia.supersdk.callback.YLPayCallBack;
import com.rennotia.supersdk.model.params.PayParams;

import java.util.HashMap;

/**
 * Single shared bridge from the ZalvoFenSDK interfaces to YLSYGame; every DKP adapter class reaches
 * it through getInstance.
 */
public class DKPSDK {
    /**
     * Created on the first getInstance call and then reused, so all adapters share one bridge; the
     * class holds no other state.
     */
    private static DKPSDK instance;

    public static DKPSDK getInstance() {
        if (instance == null)
            instance = new DKPSDK();
        return instance;
    }

    /**
     * Sends YLSYGame eight values read from ZalvoFenSDK plus the resource directory for this
     * context, keyed by the names YLSYGame.authorization receives.
     */
    public void auth(Context context, YLAuthCallBack authCallBack) {
        // The first three values are turned into text by string concatenation; the rest are passed
        // exactly as ZalvoFenSDK returns them.
        HashMap<String, String> map = new HashMap<>();
        map.put("Screentype", "" + ZalvoFenSDK.getScreenType());
        map.put("FullScreen", "" + ZalvoFenSDK.getFullScreen());
        map.put("Switch", "" + ZalvoFenSDK.getAccountSwitch());
        map.put("Pid", ZalvoFenSDK.getPId());
        map.put("PKey", ZalvoFenSDK.getPKey());
        map.put("Introduction", ZalvoFenSDK.getIntroduction());
        map.put("SourceId", ZalvoFenSDK.getSourceId());
        map.put("Other", ZalvoFenSDK.getOther());
        map.put("ResApkPath", ZalvoFenSDK.getFixResDir(context));
        // The caller's callback gets onAuthSuccess or onAuthFailed exactly as YLSYGame reports;
        // nothing else is done with the result here.
        YLSYGame.authorization(context, map, new AuthCallBack() {
            @Override
            public void onAuthSuccess() {
                authCallBack.onAuthSuccess();
            }

            @Override
            public void onAuthFailed() {
                authCallBack.onAuthFailed();
            }
        });
    }

    /**
     * Starts YLSYGame's login flow with two listeners. A finished login and a new registration
     * both end in loginCallBack.onLoginSuccess, so the caller cannot tell them apart.
     */
    public void login(Activity activity, YLLoginCallBack loginCallBack) {
        YLSYGame.login(activity, new LoginCallBack() {
            @Override
            public void onLoginSuccess(UserInfo userInfo) {
                // Copies eight fields from YLSYGame's UserInfo into the supersdk UserInfo of the
                // same name. A field added to either type must be copied here and in the three
                // other identical blocks below.
                com.rennotia.supersdk.model.params.UserInfo userInfo2 = new com.rennotia.supersdk.model.params.UserInfo();
                userInfo2.setUserId(userInfo.getUserId());
                userInfo2.setUserName(userInfo.getUserName());
                userInfo2.setToken(userInfo.getToken());
                userInfo2.setAccount(userInfo.getAccount());
                userInfo2.setGameId(userInfo.getGameId());
                userInfo2.setGameName(userInfo.getGameName());
                userInfo2.setGameToken(userInfo.getGameToken());
                userInfo2.setTele(userInfo.getTele());
                loginCallBack.onLoginSuccess(userInfo2);
            }

            @Override
            public void onLoginFail() {
                // YLSYGame's fail and cancel map to onLoginFailed and onLoginCanceled; the method
                // names differ between the two callback types.
                loginCallBack.onLoginFailed();
            }

            @Override
            public void onLoginCancel() {
                loginCallBack.onLoginCanceled();
            }
        }, new RegisterCallBack() {
            @Override
            public void onRegisterSuccess(UserInfo userInfo) {
                com.rennotia.supersdk.model.params.UserInfo userInfo2 = new com.rennotia.supersdk.model.params.UserInfo();
                userInfo2.setUserId(userInfo.getUserId());
                userInfo2.setUserName(userInfo.getUserName());
                userInfo2.setToken(userInfo.getToken());
                userInfo2.setAccount(userInfo.getAccount());
                userInfo2.setGameId(userInfo.getGameId());
                userInfo2.setGameName(userInfo.getGameName());
                userInfo2.setGameToken(userInfo.getGameToken());
                userInfo2.setTele(userInfo.getTele());
                loginCallBack.onLoginSuccess(userInfo2);
            }

            @Override
            public void onRegisterFail() {

            }
        });
    }

    /**
     * Identical to login: the same YLSYGame.login call with the same two listeners, so there is no
     * separate default flow here.
     */
    public void loginDefault(Activity activity, YLLoginCallBack loginCallBack) {
        YLSYGame.login(activity, new LoginCallBack() {
            @Override
            public void onLoginSuccess(UserInfo userInfo) {
                com.rennotia.supersdk.model.params.UserInfo userInfo2 = new com.rennotia.supersdk.model.params.UserInfo();
                userInfo2.setUserId(userInfo.getUserId());
                userInfo2.setUserName(userInfo.getUserName());
                userInfo2.setToken(userInfo.getToken());
                userInfo2.setAccount(userInfo.getAccount());
                userInfo2.setGameId(userInfo.getGameId());
                userInfo2.setGameName(userInfo.getGameName());
                userInfo2.setGameToken(userInfo.getGameToken());
                userInfo2.setTele(userInfo.getTele());
                loginCallBack.onLoginSuccess(userInfo2);
            }

            @Override
            public void onLoginFail() {
                loginCallBack.onLoginFailed();
            }

            @Override
            public void onLoginCancel() {
                loginCallBack.onLoginCanceled();
            }
        }, new RegisterCallBack() {
            @Override
            public void onRegisterSuccess(UserInfo userInfo) {
                com.rennotia.supersdk.model.params.UserInfo userInfo2 = new com.rennotia.supersdk.model.params.UserInfo();
                userInfo2.setUserId(userInfo.getUserId());
                userInfo2.setUserName(userInfo.getUserName());
                userInfo2.setToken(userInfo.getToken());
                userInfo2.setAccount(userInfo.getAccount());
                userInfo2.setGameId(userInfo.getGameId());
                userInfo2.setGameName(userInfo.getGameName());
                userInfo2.setGameToken(userInfo.getGameToken());
                userInfo2.setTele(userInfo.getTele());
                loginCallBack.onLoginSuccess(userInfo2);
            }

            @Override
            public void onRegisterFail() {

            }
        });
    }

    /**
     * Requires payParams to carry the username of the user YLSYGame currently holds. Example: with
     * no user info, getUserName returns an empty string, so a request with any non-empty username
     * takes the refusal branch.
     */
    public void pay(Activity activity, PayParams payParams, YLPayCallBack payCallBack) {
        if (!payParams.getUsername().equals(getUserName())) {
            // On a mismatch the player sees a short toast and the caller is told the payment was
            // cancelled, if a callback was given; YLSYGame.pay is not called.
            Toast.makeText(activity, "用户信息不正确，请退出游戏重新登录!(username)", Toast.LENGTH_SHORT).show();
            if (payCallBack != null) {
                payCallBack.onPayCancel();
            }
        } else {
            // Field names differ between the two models: orderid becomes order, rolename becomes
            // playerName and gameServerId becomes serverNum. The username, amount, product name
            // and extra are passed as read.
            PayOrderInfo payOrderInfo = new PayOrderInfo();
            payOrderInfo.setUserName(payParams.getUsername());
            payOrderInfo.setAmount(payParams.getAmount());
            payOrderInfo.setOrder(payParams.getOrderid());
            payOrderInfo.setPlayerName(payParams.getRolename());
            payOrderInfo.setProductName(payParams.getProductname());
            payOrderInfo.setServerNum(payParams.getGameServerId());
            payOrderInfo.setExtra(payParams.getExtra());
            // Each of the four YLSYGame outcomes goes to the YLPayCallBack method of the same
            // name.
            YLSYGame.pay(activity, payOrderInfo, new PayCallBack() {
                @Override
                public void onPaySuccess() {
                    payCallBack.onPaySuccess();
                }

                @Override
                public void onPayFailed() {
                    payCallBack.onPayFailed();
                }

                @Override
                public void onPayCancel() {
                    payCallBack.onPayCancel();
                }

                @Override
                public void onPayChecking() {
                    payCallBack.onPayChecking();
                }
            });
        }
    }

    public void logoutAccount() {
        YLSYGame.logoutAccount();
    }

    /**
     * Order matters. The caller's callback is stored first, and then YLSYGame is given the one
     * forwarder from DeepCallBackManager, which looks up the stored callback each time an event
     * arrives. A later call replaces the stored callback, so only the most recent one is notified.
     */
    public void registerLogoutCallBack(YLLogoutCallBack ylLogoutCallBack) {
        YDSuperCallBackManager.getIncetance().setYLLogoutCallBack(ylLogoutCallBack);
        YLSYGame.registerLogoutCallBack(DeepCallBackManager.getIncetance().getLogoutAccountCallBack());
    }

    /**
     * DKPAppLife.onResume calls this, and onPause calls closeFloatView, each with the activity
     * that changed state.
     */
    public void showFloatView(Activity activity) {
        YLSYGame.showSdkFloatWindow(activity);
    }

    public void closeFloatView(Activity activity) {
        YLSYGame.closeSdkFloatWindow(activity);
    }

    public void setUserGameRole(Context context, String serverId, String roleId, String roleName, String pName, int level) {
        // YLSYGame takes pName, roleName, the level, then roleId, and takes the level as a
        // decimal string, e.g. 12 becomes "12".
        YLSYGame.submitUserGameRole(context, serverId, pName, roleName, level + "", roleId);
    }

    /**
     * The caller's callback is told onExit when YLSYGame reports exit; no other work happens here.
     */
    public void exit(Context context, YLExitCallBack exitCallBack) {
        YLSYGame.exit(context, new ExitCallBack() {
            @Override
            public void onExit() {
                exitCallBack.onExit();
            }
        });
    }

    public boolean isLogin() {
        return YLSYGame.isLogin();
    }

    /**
     * There is no separate auth flag here: a successful authorization shows up only through
     * YLSYGame's own initialization state.
     */
    public boolean isAuthed() {
        return YLSYGame.isInited();
    }

    /**
     * Each user getter asks YLSYGame for the current user info on every call and returns an empty
     * string while there is none. Nothing is cached, so each call reflects what YLSYGame holds at
     * that moment.
     */
    public String getGameId() {
        UserInfo userInfo = YLSYGame.getUserInfo();
        return userInfo == null ? "" : userInfo.getGameId();
    }

    public String getToken() {
        UserInfo userInfo = YLSYGame.getUserInfo();
        return userInfo == null ? "" : userInfo.getToken();
    }

    /**
     * The pay check compares the order's username with this value.
     */
    public String getUserName() {
        UserInfo userInfo = YLSYGame.getUserInfo();
        return userInfo == null ? "" : userInfo.getUserName();
    }

    public String getUserId() {
        UserInfo userInfo = YLSYGame.getUserInfo();
        return userInfo == null ? "" : userInfo.getUserId();
    }

    public String getSDKVersion() {
        return YLSYGame.getSDKVersion();
    }

    public String getFixSDKVersion() {
        return YLSYGame.getFixSDKVersion();
    }
}
