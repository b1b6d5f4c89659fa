/*
 * Collects a real name and ID card number, checks them locally, then either stores them through
 * UserHelper or submits them to the server through UpdataIdControl behind a loading dialog. The
 * from value given to the constructor picks the path in both commit and cancelDialog. With 1 the
 * dialog just closes, with 2 it reports to payCallback whether payment may go on, and with 3 it
 * saves the pair locally. isIdVerified starts false and turns true only in the server success
 * callback, so a pay flow cancelled before that reports code 3. Views are bound only in onCreate,
 * so onClick and the callback rely on it having run first.
 */
package com.solvolix.deep19196.dialog.afterlogin;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.solvolix.deep19196.base.BaseNothingDialog;
import com.solvolix.deep19196.bean.response.ResultWrapper;
import com.solvolix.deep19196.callback.function.ActionCallBack;
import com.solvolix.deep19196.constant.ResponseConstants;
import com.solvolix.deep19196.control.UpdataIdControl;
import com.solvolix.deep19196.database.UserHelper;
import com.solvolix.deep19196.manager.DialogManager;
import com.solvolix.deep19196.manager.FloatWindowManager;
import com.solvolix.deep19196.resource.ReflectResource;
import com.solvolix.deep19196.util.CheckUtil;
import com.solvolix.deep19196.util.TelephoneUtil;
import com.solvolix.deep19196.util.ToastUtil;
import com.solvolix.deep19196.widget.plugin.YLEditText;

/**
 * 实名信息填写弹框
 */

public class IDCardDialog extends BaseNothingDialog implements DialogInterface.OnCancelListener, View.OnClickListener {

    // 来源 1、游戏退出实名认证 2、支付实名认证
    private int from = 1;

    // 实名认证回调
    private ActionCallBack payCallback;

    private View contentView;
    private View editView;
    private View noEditView;
    private ImageView imgBack;
    private TextView tvErrMsg;
    private YLEditText etName;
    private YLEditText etIdCard;
    private Button btContinue;

    /**
     * Created anew on each server submit and kept so the request can be cancelled from
     * onDetachedFromWindow or from the loading dialog's cancel listener.
     */
    private UpdataIdControl mUpdataIdControl;
    private ActionCallBack updataIdCallBack;

    // 是否可编辑
    private boolean isEdited = true;
    // 是否已进行有效实名认证
    private boolean isIdVerified = true;

    /**
     * Prefill values that initView writes into the edit fields; commit reads the fields afresh
     * into locals and never updates these.
     */
    private String name = "";
    private String idCard = "";
    private String username = "";

    /**
     * isIdVerified is forced to false whatever the caller knows, so the pay path reports success
     * only after a submit made from this dialog has succeeded.
     */
    public IDCardDialog(Context context, ActionCallBack actionCallback, int from, boolean isEdited, String name, String idCard , String username) {
        super(context);
        this.payCallback = actionCallback;
        this.from = from;
        this.isEdited = isEdited;
        this.name = name;
        this.idCard = idCard;
        this.username = username;
        isIdVerified = false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout and every widget are looked up by resource name through ReflectResource, so a
        // renamed resource shows up only at runtime, not at compile time.
        contentView = ReflectResource.getInstance(mContext).getLayoutView("yl_dialog_idcard_layout");
        setContentView(contentView);
        initView();
        initListener();
    }

    private void initView() {
        setCancelable(true);
        etName = (YLEditText) ReflectResource.getInstance(mContext).getWidgetView(contentView, "id_card_et_name");
        etIdCard = (YLEditText) ReflectResource.getInstance(mContext).getWidgetView(contentView, "id_card_et_idcard");
        btContinue = (Button) ReflectResource.getInstance(mContext).getWidgetView(contentView, "id_card_bnt_submit");
        tvErrMsg = (TextView) ReflectResource.getInstance(mContext).getWidgetView(contentView, "id_card_tv_errmsg");
        imgBack = (ImageView) ReflectResource.getInstance(mContext).getWidgetView(contentView, "id_card_win_back");
        editView = ReflectResource.getInstance(mContext).getWidgetView(contentView, "id_card_layout_shiminging");
        noEditView = ReflectResource.getInstance(mContext).getWidgetView(contentView, "id_card_imageView_check_success");

        imgBack.setVisibility(View.VISIBLE);
        etName.setText(name);
        etIdCard.setText(idCard);
        tvErrMsg.setVisibility(View.GONE);
    }

    private void initListener() {
        imgBack.setOnClickListener(this);
        btContinue.setOnClickListener(this);
        setOnCancelListener(this);
    }

    /**
     * Built fresh before each server submit. Both branches close the loading dialog first. Success
     * swaps the form for the success image and marks the user verified. Failure shows the server
     * message from ResultWrapper, or a generic retry toast when there is no wrapper or its message
     * is empty.
     */
    private void initCallBack() {
        updataIdCallBack = new ActionCallBack() {
            @Override
            public void onActionResult(int resultCode, Object data) {
                ResultWrapper rw = (ResultWrapper) data;
                DialogManager.getInstance().closeLoadingDialog();
                if (resultCode == ResponseConstants.REQUEST_SUCCESS) {
                    if (from == 2) {
                        ToastUtil.showToast(mContext, "实名认证成功，退出此页面后继续支付", Toast.LENGTH_SHORT);
                    }
                    noEditView.setVisibility(View.VISIBLE);
                    editView.setVisibility(View.GONE);
                    isIdVerified = true;
                    isEdited = false;
                } else {
                    isIdVerified = false;
                    if (rw == null || TextUtils.isEmpty(rw.getErrcMsg())) {
                        ToastUtil.showToast("实名信息提交失败，请重试", mContext);
                    } else {
                        ToastUtil.showToast(rw.getErrcMsg(), mContext);
                    }
                }
            }
        };
    }

    /**
     * onAttachedToWindow方法作用：当view已经附加到窗口求情之前不会调用
     */
    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Floating windows are hidden while this dialog is attached; onDetachedFromWindow shows
        // the current one again.
        FloatWindowManager.getInstance().releaseAllViews();
    }

    /**
     * 当前view从窗口中移除时，这个方法会被调用。
     */
    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Cancels any submit still in flight once the dialog leaves the window, before the float
        // window is restored.
        if (mUpdataIdControl != null) {
            mUpdataIdControl.cancelTask();
        }
        FloatWindowManager.getInstance().showCurrentFloatWindow(mContext);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // The back arrow runs the same path as a system cancel, so a pay caller gets its result
        // code either way.
        if (id == imgBack.getId()) {
            cancelDialog();
        } else if (id == btContinue.getId()) {
            TelephoneUtil.closeKeyBoard(mContext, btContinue);
            commit();
        }
    }

    /**
     * 实名信息取消
     *
     * @param dialog
     */
    @Override
    public void onCancel(DialogInterface dialog) {
        cancelDialog();
    }

    /**
     * With from 1 or 3 the dialog just closes. With from 2 it closes and then tells the caller
     * code 1 when the server accepted the ID during this dialog, and code 3 otherwise.
     */
    private void cancelDialog() {
        if (from == 1) { // 游戏退出实名认证
            DialogManager.getInstance().closeIdCardDialog();
        } else if (from == 2) { // 支付实名认证
            // 已经实名认证，可以进行支付
            if (isIdVerified) {
                DialogManager.getInstance().closeIdCardDialog();
                payCallback.onActionResult(1, null);
            } else {
                ToastUtil.showToast(mContext, "取消支付（请先进行实名认证）", Toast.LENGTH_SHORT);
                DialogManager.getInstance().closeIdCardDialog();
                payCallback.onActionResult(3, null);
            }
        } else if (from == 3) {
            DialogManager.getInstance().closeIdCardDialog();
        }
    }

    /**
     * Checks run in a fixed order: name, then ID number format, then adult age. Each stops at the
     * first failure and shows its own message in tvErrMsg. For example, a well-formed ID number of
     * a minor passes the second check and fails the third.
     */
    private void commit() {
        String name = etName.getText().toString().trim();
        String idCard = etIdCard.getText().toString().trim();
        if (!CheckUtil.isValidRealName(name)) {
            tvErrMsg.setText("！请输入真实姓名");
            tvErrMsg.setVisibility(View.VISIBLE);
            return;
        }

        if (!CheckUtil.isIDCard(idCard)) {
            tvErrMsg.setText("！请输入真实身份证号码");
            tvErrMsg.setVisibility(View.VISIBLE);
            return;
        }

        if (!CheckUtil.isAdult(idCard)) {
            tvErrMsg.setText("！请输入成人身份证号码");
            tvErrMsg.setVisibility(View.VISIBLE);
            return;
        }

        tvErrMsg.setVisibility(View.GONE);
        // from 3 saves the pair locally and closes, with no server call and no change to
        // isIdVerified.
        if (from == 3) {
            UserHelper.setRegValue(name, idCard);
            DialogManager.getInstance().closeIdCardDialog();
        } else {
            initCallBack();
            final Dialog dialog = DialogManager.getInstance().showLoadingDialog(mContext, "正在提交实名信息，请稍后...");
            mUpdataIdControl = new UpdataIdControl(mContext);
            // The account name sent with the request comes from UserHelper's current user, not
            // from the username passed to the constructor.
            mUpdataIdControl.updateUserInfo(UserHelper.getUserInfo().getUserName(), idCard, name, updataIdCallBack);
            // Cancelling the loading dialog, for example with the back key, also cancels the
            // request and leaves this dialog open for another try.
            dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialog) {
                    DialogManager.getInstance().closeLoadingDialog();
                    if (mUpdataIdControl != null) {
                        mUpdataIdControl.cancelTask();
                    }
                }
            });
        }
    }
}
