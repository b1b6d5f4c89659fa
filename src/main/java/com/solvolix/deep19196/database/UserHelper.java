/*
 * Holds the logged-in user, the channel copy and the registration ID values in static fields, and
 * drives the login flows. Manual login shows the login dialog filled with the newest stored
 * account. Direct and automatic login run through one shared LoginControl, so starting a login
 * cancels any earlier one, and failures fall back to the login dialog. Automatic login shows a
 * waiting dialog and fires after two seconds, unless the user switches account or opens the
 * back-door dialog first.
 */
package com.solvolix.deep19196.database;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;

import com.solvolix.deep19196.bean.UserInfo;
import com.solvolix.deep19196.callback.function.ActionCallBack;
import com.solvolix.deep19196.constant.ResponseConstants;
import com.solvolix.deep19196.control.LoginControl;
import com.solvolix.deep19196.manager.DialogManager;

/**
 * 当前登录用户、渠道用户与实名注册信息；登录入口
 */
public class UserHelper {

    /**注册时填写的真实姓名*/
    public static String regIName;

    /**注册时填写的身份证号*/
    public static String regIdCard;

    /**
     * Set by LoginControl.saveUser after a successful login or registration; null until first set.
     */
    private static UserInfo mUserInfo;

    private static UserInfo mDeepUserInfo;

    /**
     * Only one login runs at a time; each start cancels the old control and replaces it with a new
     * one.
     */
    private static LoginControl mLoginControl;

    public static UserInfo getUserInfo() {
        return mUserInfo;
    }

    public static void setUserInfo(UserInfo userInfo) {
        mUserInfo = userInfo;
    }

    public static UserInfo getDeepUserInfo() {
        return mDeepUserInfo;
    }

    public static void setDeepUserInfo(UserInfo userInfo) {
        mDeepUserInfo = userInfo;
    }

    public static void clearRegValue() {
        regIName = null;
        regIdCard = null;
    }

    public static void setRegValue(String iname, String idcard) {
        regIName = iname;
        regIdCard = idcard;
    }

    // 显示登录界面，填入最近登录的账号
    public static void login(Context context) {
        // Never null: with no stored account the DAO returns an empty UserInfo, so the dialog
        // opens without a stored account.
        UserInfo info = getLastLoginUserInfo(context);
        DialogManager.getInstance().showLoginDialog(context, info.getAccount(), info.getPassword());
    }

    // 直接登录，失败时回到登录界面（取消时不处理）
    public static void login(final Context context, final String account, final String password) {
        startLogin(context, account, password, new ActionCallBack() {
            @Override
            public void onActionResult(int code, Object data) {
                // Only failure reopens the dialog with the same credentials; success needs nothing
                // here and a cancel is ignored.
                if (code == ResponseConstants.REQUEST_FAIL) {
                    DialogManager.getInstance().showLoginDialog(context, account, password);
                }
            }
        });
    }

    // 自动登录最近的账号：显示登录中界面，两秒后登录；没有账号时显示登录界面
    public static void autoLogin(final Activity activity) {
        UserInfo info = getLastLoginUserInfo(activity);
        final String account = info.getAccount();
        final String password = info.getPassword();
        // A null or empty account means nothing is stored yet, so the manual dialog is shown
        // instead.
        if (TextUtils.isEmpty(account)) {
            login(activity);
            return;
        }
        // Keeping the Handler lets cancelLogin remove the delayed task again.
        final Handler handler = new Handler(Looper.getMainLooper());
        final Runnable loginTask = new Runnable() {
            @Override
            public void run() {
                startLogin(activity, account, password, new ActionCallBack() {
                    @Override
                    public void onActionResult(int code, Object data) {
                        // Closed for every result, including cancel, before any fallback dialog
                        // opens.
                        DialogManager.getInstance().closeLoginingDialog();
                        if (code == ResponseConstants.REQUEST_FAIL) {
                            login(activity);
                        }
                    }
                });
            }
        };
        // 切换账号：取消自动登录，显示登录界面
        View.OnClickListener switchListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cancelLogin(handler, loginTask);
                login(activity);
            }
        };
        // 后门登录
        View.OnClickListener backDoorListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cancelLogin(handler, loginTask);
                DialogManager.getInstance().showLoginBackDoorDialog(activity);
            }
        };
        DialogManager.getInstance().showLoginingDialog(activity, account, switchListener, backDoorListener);
        // The dialog is shown first so its buttons can cancel the task during this 2000 ms window.
        handler.postDelayed(loginTask, 2000);
    }

    private static void startLogin(Context context, String account, String password, ActionCallBack callBack) {
        if (mLoginControl != null) {
            mLoginControl.cancelTask();
        }
        mLoginControl = new LoginControl(context);
        mLoginControl.login(account, password, callBack);
    }

    private static void cancelLogin(Handler handler, Runnable loginTask) {
        // Removing the pending Runnable stops a login not yet started; cancelTask stops one
        // already running.
        handler.removeCallbacks(loginTask);
        if (mLoginControl != null) {
            mLoginControl.cancelTask();
        }
        DialogManager.getInstance().closeLoginingDialog();
    }

    private static UserInfo getLastLoginUserInfo(Context context) {
        UserInfoDao dao = new UserInfoDao(context);
        UserInfo info = dao.getLastLoginUserInfo();
        dao.closeDataBase();
        return info;
    }
}
