/*
 * Builds the full-screen personal center: it shows the user name from the current login, then asks
 * the server for phone and real-name status and refreshes the labels when that request succeeds.
 * Each entry view is tagged with its id name, and a single onClick dispatches on that tag to
 * DialogManager to open the matching dialog. mPersonalInfo is filled only after a successful
 * fetch, so the account-safety entry passes nulls until then. While the dialog is shown, floating
 * windows are released; on detach, the pending fetch is cancelled and the float window is shown
 * again.
 */
package com.solvolix.deep19196.dialog.afterlogin;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.solvolix.deep19196.base.BaseFullScreenDialog;
import com.solvolix.deep19196.bean.PersonalInfo;
import com.solvolix.deep19196.bean.UserInfo;
import com.solvolix.deep19196.callback.function.ActionCallBack;
import com.solvolix.deep19196.constant.ResponseConstants;
import com.solvolix.deep19196.constant.YLSYSContants;
import com.solvolix.deep19196.control.GetUserInfoControl;
import com.solvolix.deep19196.database.UserHelper;
import com.solvolix.deep19196.main.YLSYGame;
import com.solvolix.deep19196.manager.DialogManager;
import com.solvolix.deep19196.manager.FloatWindowManager;
import com.solvolix.deep19196.resource.ReflectResource;
import com.rennotia.fixpatch.AntilazyLoad;

/**
 * 个人中心：用户名、绑定手机、实名状态，以及各功能入口
 */
public class AccountCenterDialog extends BaseFullScreenDialog implements View.OnClickListener {

    // 入口控件的id名，点击时按名称区分
    private static final String[] ENTRIES = {"ac_gift", "ac_game_center", "ac_pay_record", "ac_update_pwd",
            "ac_account_safety", "ac_id_card", "ac_notice", "ac_deposit_box", "ac_switch_account",
            "ac_exit_login", "ac_delete_account"};

    private View contentView;
    private ImageView imgClose;
    private TextView tvUserName;
    private TextView tvPhone;
    private TextView tvIdCard;
    /**
     * Last successful server result; null until the first fetch succeeds.
     */
    private PersonalInfo mPersonalInfo;
    private GetUserInfoControl mGetUserInfoControl;

    public AccountCenterDialog(Context context) {
        super(context);
        if (Boolean.FALSE) {
            System.out.println(AntilazyLoad.class);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        contentView = ReflectResource.getInstance(mContext).getLayoutView("yl_dialog_account_center");
        setContentView(contentView);
        initView();
        getUserInfo();
    }

    private void initView() {
        ((TextView) ReflectResource.getInstance(mContext).getWidgetView(contentView, "win_title")).setText("个人中心");
        imgClose = (ImageView) ReflectResource.getInstance(mContext).getWidgetView(contentView, "win_close");
        imgClose.setVisibility(View.VISIBLE);
        imgClose.setOnClickListener(this);
        tvUserName = (TextView) ReflectResource.getInstance(mContext).getWidgetView(contentView, "ac_tv_username");
        tvPhone = (TextView) ReflectResource.getInstance(mContext).getWidgetView(contentView, "ac_tv_phone");
        tvIdCard = (TextView) ReflectResource.getInstance(mContext).getWidgetView(contentView, "ac_tv_idcard");
        tvUserName.setText(UserHelper.getUserInfo().getUserName());
        // Each name is stored as the view's tag, so onClick can match entries by string instead of
        // by resource id.
        for (String name : ENTRIES) {
            View entry = ReflectResource.getInstance(mContext).getWidgetView(contentView, name);
            entry.setTag(name);
            entry.setOnClickListener(this);
        }
    }

    /**
     * 获取用户信息（手机、实名状态）
     */
    private void getUserInfo() {
        // Cancels the task of any earlier request before starting a new one, since
        // refreshBindPhoneStatus can call this again while a fetch is pending.
        if (mGetUserInfoControl != null) {
            mGetUserInfoControl.cancelUserInfoTask();
        }
        mGetUserInfoControl = new GetUserInfoControl(mContext);
        // Only REQUEST_SUCCESS updates the view; any other code leaves the labels as they were.
        mGetUserInfoControl.getUserInfo(new UserInfo(UserHelper.getUserInfo(), false), new ActionCallBack() {
            @Override
            public void onActionResult(int actionCode, Object resultData) {
                if (actionCode == ResponseConstants.REQUEST_SUCCESS) {
                    refreshUserInfo((PersonalInfo) resultData);
                }
            }
        });
    }

    /**
     * An empty or null bind phone shows as not bound, and any other value shows the number itself;
     * an idVerified of true shows as verified.
     */
    public void refreshUserInfo(PersonalInfo info) {
        mPersonalInfo = info;
        tvUserName.setText(info.getUsername());
        tvPhone.setText(TextUtils.isEmpty(info.getBindPhone()) ? "未绑定" : info.getBindPhone());
        tvIdCard.setText(info.isIdVerified() ? "已实名" : "未实名");
    }

    /**
     * 绑定状态变化后刷新，并重新获取手机号
     */
    public void refreshBindPhoneStatus(String isBind) {
        // Shows a placeholder status at once ("1" means bound; any other value, including null,
        // means not bound), then fetches again so the real number replaces it when the reply
        // arrives.
        tvPhone.setText("1".equals(isBind) ? "已绑定" : "未绑定");
        getUserInfo();
    }

    @Override
    public void onClick(View v) {
        // The close button is not in ENTRIES and has no tag, so it is checked first by identity.
        if (v == imgClose) {
            DialogManager.getInstance().closeAccountCenterDialog();
            return;
        }
        DialogManager dm = DialogManager.getInstance();
        String name = (String) v.getTag();
        if ("ac_gift".equals(name)) {
            dm.showGiftDialog(mContext);
        } else if ("ac_game_center".equals(name)) {
            dm.showGameCenterDialog(mContext);
        } else if ("ac_pay_record".equals(name)) {
            dm.showPayRecordDialog(mContext);
        } else if ("ac_update_pwd".equals(name)) {
            dm.showUpdatePwdDialog(mContext);
        } else if ("ac_account_safety".equals(name)) {
            // Until the user info reply arrives, mPersonalInfo is null, so null phone and email
            // are passed.
            dm.showAccountSafetyDialog(mContext, mPersonalInfo == null ? null : mPersonalInfo.getBindPhone(),
                    mPersonalInfo == null ? null : mPersonalInfo.getEmail());
        } else if ("ac_id_card".equals(name)) {
            dm.showRefreshIdInfoDialog(mContext, "正在获取实名信息...", false, null);
        } else if ("ac_notice".equals(name)) {
            dm.showNoticeDialog(mContext, YLSYSContants.NOTICE_URL);
        } else if ("ac_deposit_box".equals(name)) {
            dm.showDepositBoxDialog(mContext);
        } else if ("ac_switch_account".equals(name)) {
            dm.showSwitchAccountDialog(mContext);
        } else if ("ac_exit_login".equals(name)) {
            // The listener given here logs the account out; the exit dialog decides when it is
            // called.
            dm.showExitLoginDialog(mContext, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    YLSYGame.logoutAccount();
                }
            });
        } else if ("ac_delete_account".equals(name)) {
            // Passes the user name and token of the current login.
            dm.showDeleteAccountDialog(mContext, UserHelper.getUserInfo().getUserName(), UserHelper.getUserInfo().getToken());
        }
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        FloatWindowManager.getInstance().releaseAllViews();// 显示时释放悬浮窗
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stops the pending user info fetch when the dialog leaves the window.
        if (mGetUserInfoControl != null) {
            mGetUserInfoControl.cancelUserInfoTask();
        }
        FloatWindowManager.getInstance().showCurrentFloatWindow(mContext);// 关闭后重新显示悬浮窗
    }
}
