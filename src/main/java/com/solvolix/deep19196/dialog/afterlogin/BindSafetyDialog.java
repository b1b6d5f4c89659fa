/*
 * Lets the user bind a phone, or replace the bound one, by entering a number and an SMS code.
 * Get-code starts the countdown at once and stops it only if the request fails. Submit checks the
 * code, shows a loading dialog and, on success, closes this dialog and reports the phone as bound
 * to the account center. Both requests are held in fields so they can be cancelled when the dialog
 * detaches.
 */
package com.solvolix.deep19196.dialog.afterlogin;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.solvolix.deep19196.base.BaseNothingDialog;
import com.solvolix.deep19196.callback.function.ActionCallBack;
import com.solvolix.deep19196.constant.ResponseConstants;
import com.solvolix.deep19196.control.BindPhoneControl;
import com.solvolix.deep19196.control.GetCodeControl;
import com.solvolix.deep19196.manager.DialogManager;
import com.solvolix.deep19196.resource.ReflectResource;
import com.solvolix.deep19196.util.CheckUtil;
import com.solvolix.deep19196.util.ToastUtil;
import com.solvolix.deep19196.widget.TimeTextView;
import com.rennotia.fixpatch.AntilazyLoad;

/**
 * 绑定（更换）手机：手机号加验证码
 */
public class BindSafetyDialog extends BaseNothingDialog implements View.OnClickListener {

    private View contentView;
    private ImageView imgClose;
    private EditText etPhone;
    private EditText etCode;
    private TimeTextView tvGetCode;
    private Button btSubmit;
    private String phone;
    /**
     * "2" switches the title to show the current phone; any other value shows the bind title.
     */
    private String type;
    private GetCodeControl mGetCodeControl;
    private BindPhoneControl mBindPhoneControl;

    /**
     * type 1 绑定手机，2 更换已绑定的手机phone
     */
    public BindSafetyDialog(Context context, String phone, String type) {
        super(context);
        if (Boolean.FALSE) {
            System.out.println(AntilazyLoad.class);
        }
        this.phone = phone;
        this.type = type;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        contentView = ReflectResource.getInstance(mContext).getLayoutView("yl_dialog_bind_phone");
        ((TextView) ReflectResource.getInstance(mContext).getWidgetView(contentView, "win_title"))
                .setText("2".equals(type) ? "更换手机（当前：" + phone + "）" : "绑定手机");
        imgClose = (ImageView) ReflectResource.getInstance(mContext).getWidgetView(contentView, "win_close");
        etPhone = (EditText) ReflectResource.getInstance(mContext).getWidgetView(contentView, "et_bind_phone");
        etCode = (EditText) ReflectResource.getInstance(mContext).getWidgetView(contentView, "et_bind_code");
        tvGetCode = (TimeTextView) ReflectResource.getInstance(mContext).getWidgetView(contentView, "tv_bind_getcode");
        btSubmit = (Button) ReflectResource.getInstance(mContext).getWidgetView(contentView, "btn_bind_submit");
        imgClose.setVisibility(View.VISIBLE);
        CheckUtil.inputFilterSpace(etPhone);
        CheckUtil.inputFilterSpace(etCode);
        imgClose.setOnClickListener(this);
        tvGetCode.setOnClickListener(this);
        btSubmit.setOnClickListener(this);
        setContentView(contentView);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // The phone is read and trimmed before the branch because both get-code and submit need
        // it.
        String tel = etPhone.getText().toString().trim();
        if (id == imgClose.getId()) {
            DialogManager.getInstance().closeBindSafetyDialog();
        } else if (!CheckUtil.isPhoneNumberValid(tel)) {
            ToastUtil.showToast("请输入正确的手机号", mContext);
        } else if (id == tvGetCode.getId()) {
            // The countdown starts before the request is sent and is stopped in the callback on
            // any code other than success.
            tvGetCode.starRun();
            // Any previous code request is cancelled before a new one replaces it in the field.
            if (mGetCodeControl != null) {
                mGetCodeControl.cancelTask();
            }
            mGetCodeControl = new GetCodeControl(mContext);
            mGetCodeControl.getCode(tel, new ActionCallBack() {
                @Override
                public void onActionResult(int actionCode, Object resultData) {
                    if (actionCode != ResponseConstants.REQUEST_SUCCESS) {
                        tvGetCode.stopRun();
                    }
                }
            });
        } else if (id == btSubmit.getId()) {
            bindPhone(tel);
        }
    }

    private void bindPhone(String tel) {
        String code = etCode.getText().toString().trim();
        // A non-empty result is an error message: it is shown and nothing is sent.
        String error = CheckUtil.checkCodeVaild(code);
        if (!TextUtils.isEmpty(error)) {
            ToastUtil.showToast(error, mContext);
            return;
        }
        DialogManager.getInstance().showLoadingDialog(mContext, "正在绑定...");
        // A new control is created for each submit; the field holds the latest one so that detach
        // can cancel it.
        mBindPhoneControl = new BindPhoneControl(mContext);
        mBindPhoneControl.bindPhone(tel, code, new ActionCallBack() {
            @Override
            public void onActionResult(int actionCode, Object resultData) {
                // The loading dialog closes for every result; on failure this dialog stays open
                // for another try.
                DialogManager.getInstance().closeLoadingDialog();
                if (actionCode == ResponseConstants.REQUEST_SUCCESS) {
                    ToastUtil.showToast("手机绑定成功", mContext);
                    DialogManager.getInstance().closeBindSafetyDialog();
                    // Passes "1", the value that AccountCenterDialog.refreshBindPhoneStatus reads
                    // as bound.
                    DialogManager.getInstance().refreshAccountCenterBindStatus("1");
                }
            }
        });
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stops the countdown and cancels both requests once the dialog is gone.
        tvGetCode.stopRun();
        if (mGetCodeControl != null) {
            mGetCodeControl.cancelTask();
        }
        if (mBindPhoneControl != null) {
            mBindPhoneControl.cancelTask();
        }
    }
}
