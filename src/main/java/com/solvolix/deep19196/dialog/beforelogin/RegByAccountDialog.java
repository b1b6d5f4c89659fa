/*
 * Registers a new account with a name and password. The account field starts with a generated
 * name, and the real name and ID number come from UserHelper, which the ID-card dialog opened here
 * is given. A register click checks the account, the password and the agreement box in that order,
 * then shows a loading dialog and starts RegisterControl. On success the callback clears the
 * stored registration values in UserHelper and closes this dialog; on failure the form stays open
 * as typed. Back and cancel clear the same values, close the dialog and call UserHelper.login.
 */
package com.solvolix.deep19196.dialog.beforelogin;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.solvolix.deep19196.base.BaseAnimationDialog;
import com.solvolix.deep19196.callback.function.ActionCallBack;
import com.solvolix.deep19196.constant.ResponseConstants;
import com.solvolix.deep19196.control.RegisterControl;
import com.solvolix.deep19196.database.UserHelper;
import com.solvolix.deep19196.manager.DialogManager;
import com.solvolix.deep19196.resource.ReflectResource;
import com.solvolix.deep19196.util.CheckUtil;
import com.solvolix.deep19196.util.DataTransformUtil;
import com.solvolix.deep19196.util.ToastUtil;
import com.rennotia.fixpatch.AntilazyLoad;

import java.util.Date;

@SuppressLint("ValidFragment")
public class RegByAccountDialog extends BaseAnimationDialog implements View.OnClickListener {
    private View contentView;

    private ImageView imgBack;
    private EditText etAccount;
    private EditText etPasswd;
    private CheckBox cbAgree;
    private TextView tvAgreement;
    private Button btRegAndLogin;

    private TextView tvTipPhoneReg;
    private TextView tvTipIdCard;

    /**
     * Built in initCallBack during onCreateView, before any click can reach doRegister.
     */
    private ActionCallBack regiserCallBack;
    private RegisterControl mRegisterControl;

    public RegByAccountDialog(Context context) {
        super(context);
        if (Boolean.FALSE) {
            System.out.println(AntilazyLoad.class);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView = ReflectResource.getInstance(mContext).getLayoutView(
                "yl_dialog_regist_normal");
        initView();
        initCallBack();
        return contentView;
    }

    private void initView() {
        imgBack = (ImageView) ReflectResource.getInstance(mContext).getWidgetView(contentView,
                "iv_back");
        etAccount = (EditText) ReflectResource.getInstance(mContext).getWidgetView(contentView,
                "loginaccount2");
        etPasswd = (EditText) ReflectResource.getInstance(mContext).getWidgetView(contentView,
                "loginpassword2");
        cbAgree = (CheckBox) ReflectResource.getInstance(mContext).getWidgetView(contentView,
                "cb_regist_normal");
        tvAgreement = (TextView) ReflectResource.getInstance(mContext).getWidgetView(contentView,
                "tv_agreement_text");
        btRegAndLogin = (Button) ReflectResource.getInstance(mContext).getWidgetView(contentView,
                "login2");
        tvTipPhoneReg = (TextView) ReflectResource.getInstance(mContext).getWidgetView(contentView,
                "tv_regist_normal");
        tvTipIdCard = (TextView) ReflectResource.getInstance(mContext).getWidgetView(contentView,
                "tv_tiptoIdcard");
        CheckUtil.inputFilterSpace(etAccount);
        CheckUtil.inputFilterSpace(etPasswd);
        // 用户名随机生成
        String nowTime = DataTransformUtil.getFormatDateTime(new Date(), "yyyyMMddHHmmss");
        String value = "";
        value += DataTransformUtil.getRandomCharacter();
        value += DataTransformUtil.getRandomCharacter();
        value += nowTime.substring(8, nowTime.length());
        etAccount.setText(value);
    }

    @Override
    public void initListener() {
        // Registers this class for the five clickable views; removeListener clears the same five.
        imgBack.setOnClickListener(this);
        tvAgreement.setOnClickListener(this);
        btRegAndLogin.setOnClickListener(this);
        tvTipPhoneReg.setOnClickListener(this);
        tvTipIdCard.setOnClickListener(this);
    }

    @Override
    public void removeListener() {
        imgBack.setOnClickListener(null);
        tvAgreement.setOnClickListener(null);
        btRegAndLogin.setOnClickListener(null);
        tvTipPhoneReg.setOnClickListener(null);
        tvTipIdCard.setOnClickListener(null);
    }

    private void initCallBack() {

        regiserCallBack = new ActionCallBack() {
            {
                if (Boolean.FALSE) {
                    System.out.println(AntilazyLoad.class);
                }
            }

            @Override
            public void onActionResult(int resultCode, Object data) {
                // The loading dialog closes on every result, but only success clears UserHelper
                // and closes this dialog.
                DialogManager.getInstance().closeLoadingDialog();
                if (resultCode == ResponseConstants.REQUEST_SUCCESS) {
                    // 清空注册信息
                    UserHelper.clearRegValue();
                    // 关闭注册界面
                    DialogManager.getInstance().closeRegByAccountDialog();
                }
            }
        };
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);
        // Cancelling does the same as the back button: it clears the values, closes, and hands off
        // to UserHelper.login.
        UserHelper.clearRegValue();
        DialogManager.getInstance().closeRegByAccountDialog();
        UserHelper.login(mContext);
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Each branch either moves to another dialog or starts registration; the agreement and
        // ID-card branches leave this dialog open underneath.
        if (id == imgBack.getId()) {
            UserHelper.clearRegValue();
            DialogManager.getInstance().closeRegByAccountDialog();
            UserHelper.login(mContext);
        } else if (id == tvAgreement.getId()) {
            DialogManager.getInstance().showAgreementDialog(mContext);
        } else if (id == btRegAndLogin.getId()) {
            doRegister();
        } else if (id == tvTipPhoneReg.getId()) {
            // Switching to phone registration clears the stored values first, then opens the phone
            // dialog with empty prefills.
            UserHelper.clearRegValue();
            DialogManager.getInstance().closeRegByAccountDialog();
            DialogManager.getInstance().showRegByPhoneFirstDialog(mContext, "", "");
        } else if (id == tvTipIdCard.getId()) {
            // Passes the name and ID number stored in UserHelper, the same values doRegister later
            // sends.
            DialogManager.getInstance().showIdCardDialog(mContext, null,
                    3, false, UserHelper.regIName,
                    UserHelper.regIdCard, null);
        }
    }

    private void doRegister() {
        String account = etAccount.getText().toString().trim();
        // Uses checkNomalAccountVaild, not the checkAccountVaild that the login form uses; a
        // non-empty error stops registration.
        String error = CheckUtil.checkNomalAccountVaild(account);
        if (!TextUtils.isEmpty(error)) {
            ToastUtil.showToast(error, mContext);
            return;
        }

        String pwd = etPasswd.getText().toString().trim();
        error = CheckUtil.checkPasswdVaild(pwd);
        if (!TextUtils.isEmpty(error)) {
            ToastUtil.showToast(error, mContext);
            return;
        }
        // The agreement box is checked only after both fields have passed.
        if (!cbAgree.isChecked()) {
            ToastUtil.showToast("请同意示例平台协议", mContext);
            return;
        }
        DialogManager.getInstance().showLoadingDialog(mContext, "注册中，请稍候...");
        // Any earlier registration task is cancelled before a new one starts, so this dialog keeps
        // at most one request.
        if (mRegisterControl != null) {
            mRegisterControl.cancelTask();
        }
        mRegisterControl = new RegisterControl(mContext);
        // Besides the account and password, sends the name and ID number held in UserHelper.
        mRegisterControl.register(account, pwd, "", UserHelper.regIName, UserHelper.regIdCard,
                true, regiserCallBack);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Destroying the dialog cancels any pending registration it started.
        if (mRegisterControl != null) {
            mRegisterControl.cancelTask();
        }
    }

}
