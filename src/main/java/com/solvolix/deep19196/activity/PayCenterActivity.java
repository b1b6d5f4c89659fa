/*
 * Shows the order passed in the "order" intent extra with one button per payment method, hands the
 * tapped method to PayControl, and reports the outcome through CallBackManager's pay callback
 * before finishing. Each button's method code is stored as its view tag, so onClick needs no
 * lookup. Results arrive on three paths: mPayCallBack from PayControl, wxgfPayOver called from
 * outside, and onRestart after the user comes back from the WeChat plugin. Each final outcome
 * (success, failure, checking or cancel) fires one callback method and then finishes the activity.
 */
package com.solvolix.deep19196.activity;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.solvolix.deep19196.base.BaseActivity;
import com.solvolix.deep19196.bean.PayInfoWrapper;
import com.solvolix.deep19196.bean.PayOrderInfo;
import com.solvolix.deep19196.callback.function.ActionCallBack;
import com.solvolix.deep19196.constant.PayTypeConstans;
import com.solvolix.deep19196.constant.ResponseConstants;
import com.solvolix.deep19196.constant.SwitchConstants;
import com.solvolix.deep19196.control.pay.PayControl;
import com.solvolix.deep19196.manager.CallBackManager;
import com.solvolix.deep19196.manager.DialogManager;
import com.solvolix.deep19196.resource.ReflectResource;

/**
 * 支付中心：显示订单信息和支付方式，选择后由PayControl支付，结果回调CallBackManager的PayCallBack后关闭
 */
public class PayCenterActivity extends BaseActivity implements View.OnClickListener {

    /** 支付方式按钮的id名和对应的支付方式 */
    private static final String[] PAY_BUTTONS = {"pay_center_alipay", "pay_center_sft", "pay_center_lb",
            "pay_center_card", "pay_center_msf", "pay_center_wxxyt", "pay_center_wxgf", "pay_center_wxwft",
            "pay_center_wxh5"};

    /**
     * Must match PAY_BUTTONS index for index, because onCreate pairs them by position; for
     * example, index 0 ties "pay_center_alipay" to ALIPAY. Adding a method means adding to both
     * arrays at the same index.
     */
    private static final int[] PAY_METHODS = {PayTypeConstans.ALIPAY, PayTypeConstans.SFTPAY, PayTypeConstans.LBPAY,
            PayTypeConstans.CARDPAY, PayTypeConstans.MSF, PayTypeConstans.WXXYT, PayTypeConstans.WXGF,
            PayTypeConstans.WXWFTAPP, PayTypeConstans.WXGFH5};

    /**
     * Read once in onCreate and dereferenced there straight away, so the intent must carry it.
     */
    private PayOrderInfo mPayOrderInfo;

    /**
     * Created once in onCreate and shared by every pay() call.
     */
    private PayControl mPayControl;

    /**
     * Set by pay() for the three plugin methods and cleared in onRestart, so coming back after a
     * plugin payment asks whether it was completed.
     */
    private boolean isPudPaying = false;// 已跳转PUD微信支付插件

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A missing "order" extra leaves this null, and the setText calls below then throw.
        mPayOrderInfo = (PayOrderInfo) getIntent().getSerializableExtra("order");
        ReflectResource resource = ReflectResource.getInstance(this);
        // The layout and its widgets are looked up by name through ReflectResource rather than
        // through generated ids.
        View contentView = resource.getLayoutView("yl_activity_pay_center");
        setContentView(contentView);

        ((TextView) resource.getWidgetView(contentView, "pay_center_user")).setText("账号：" + mPayOrderInfo.getUserName());
        ((TextView) resource.getWidgetView(contentView, "pay_center_product")).setText("商品：" + mPayOrderInfo.getProductName());
        ((TextView) resource.getWidgetView(contentView, "pay_center_amount")).setText("金额：" + mPayOrderInfo.getAmount() + "元");
        // Both arrays must have the same length; a shorter PAY_METHODS would throw
        // ArrayIndexOutOfBoundsException here.
        for (int i = 0; i < PAY_BUTTONS.length; i++) {
            View button = resource.getWidgetView(contentView, PAY_BUTTONS[i]);
            button.setTag(PAY_METHODS[i]);
            button.setOnClickListener(this);
        }
        // The SFT button is only hidden, so it keeps its tag and listener but cannot be tapped.
        if (!SwitchConstants.SFT_PAY_SWITCH) {
            resource.getWidgetView(contentView, "pay_center_sft").setVisibility(View.GONE);
        }
        mPayControl = new PayControl(this);
    }

    @Override
    public void onClick(View v) {
        // The tag is the Integer set in onCreate; unboxing a view without a tag would throw.
        final int payMethod = (Integer) v.getTag();
        // WXGFH5 is not in this check, so the H5 method goes straight to pay() without looking for
        // the plugin.
        if ((payMethod == PayTypeConstans.WXXYT || payMethod == PayTypeConstans.WXGF || payMethod == PayTypeConstans.WXWFTAPP) && !isPudInstalled()) {
            // 未安装微信支付插件，先提示安装
            DialogManager.getInstance().showTipPayDialog(this, new ActionCallBack() {
                @Override
                public void onActionResult(int code, Object data) {
                    DialogManager.getInstance().closeTipPayDialog();
                    // Any code other than INSTALL_SUCCESS only closes the tip dialog and leaves
                    // the user on the pay center.
                    if (code == ResponseConstants.INSTALL_SUCCESS) {
                        pay(payMethod);
                    }
                }
            });
        } else {
            pay(payMethod);
        }
    }

    private void pay(int payMethod) {
        // Recomputed on every payment, so a later non-plugin payment clears a flag left by an
        // earlier plugin one.
        isPudPaying = payMethod == PayTypeConstans.WXXYT || payMethod == PayTypeConstans.WXGF || payMethod == PayTypeConstans.WXWFTAPP;
        // This dialog is closed later by mPayCallBack or wxgfPayOver.
        DialogManager.getInstance().showLoadingDialog(this, "正在跳转支付...");
        mPayControl.pay(new PayInfoWrapper(mPayOrderInfo, payMethod), mPayCallBack);
    }

    private boolean isPudInstalled() {
        try {
            // Flag 0 requests no extra details; only whether the package exists matters, and a
            // missing package is signalled by NameNotFoundException.
            getPackageManager().getPackageInfo("com.pudding.jhpay", 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * 5 支付成功，6 支付失败，1 支付宝结果(resultStatus)
     */
    private ActionCallBack mPayCallBack = new ActionCallBack() {
        @Override
        public void onActionResult(int code, Object data) {
            // Closed before any branching, so every code, including unknown ones, dismisses the
            // loading dialog.
            DialogManager.getInstance().closeLoadingDialog();
            if (code == 5) {
                paySuccess();
            } else if (code == 6) {
                payFailed();
            } else if (code == 1) {
                if (ResponseConstants.ALIPAY_PAY_SUCCESS.equals(data)) {
                    paySuccess();
                } else if (ResponseConstants.ALIPAY_PAY_CHECKING.equals(data)) {
                    payChecking();
                } else if (!ResponseConstants.ALIPAY_PAY_CANCEL.equals(data)) {
                    payFailed();
                }
            }
        }
    };

    /**
     * WXGFWebActivity关闭支付页面后调用
     */
    public void wxgfPayOver(String result) {
        DialogManager.getInstance().closeLoadingDialog();
        // Any result other than success or in-progress only closes the loading dialog and keeps
        // the activity open.
        if (ResponseConstants.WXGFH5_PAY_SUCCESS.equals(result)) {
            paySuccess();
        } else if (ResponseConstants.WXGFH5_PAY_ING.equals(result)) {
            showCancelPayOverDialog();
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // 从微信支付插件返回
        if (isPudPaying) {
            isPudPaying = false;
            showCancelPayOverDialog();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is always consumed; only code 1 from the dialog reports onPayCancel and
        // finishes, and any other answer keeps the activity open.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            DialogManager.getInstance().showPayCancelDialog(this, new ActionCallBack() {
                @Override
                public void onActionResult(int code, Object data) {
                    if (code == 1) {
                        CallBackManager.getInstance().getPayCallBack().onPayCancel();
                        finish();
                    }
                }
            });
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 询问是否已完成支付：1 已完成(等待到账)，3 留在支付中心
     */
    private void showCancelPayOverDialog() {
        DialogManager.getInstance().showCancelPayOverDialog(this, new ActionCallBack() {
            @Override
            public void onActionResult(int code, Object data) {
                // Only code 1 reports checking and finishes; code 3 or any other code leaves the
                // user on the pay center.
                if (code == 1) {
                    payChecking();
                }
            }
        });
    }

    /**
     * Each of the three outcome methods reports once and then finishes, so calling one twice would
     * report twice.
     */
    private void paySuccess() {
        CallBackManager.getInstance().getPayCallBack().onPaySuccess();
        finish();
    }

    private void payFailed() {
        CallBackManager.getInstance().getPayCallBack().onPayFailed();
        finish();
    }

    private void payChecking() {
        CallBackManager.getInstance().getPayCallBack().onPayChecking();
        finish();
    }

}
