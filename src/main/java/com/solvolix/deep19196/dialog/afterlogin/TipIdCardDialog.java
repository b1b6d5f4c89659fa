/*
 * Tells the user that the named account must pass real-name verification before paying. Verify
 * opens the ID card dialog through DialogManager with source code 2 and the same callback and
 * username. Cancel, by button or by back key, reports result 3 with null data to the callback.
 * When cancelable is false, the cancel button is hidden and back does nothing, so verifying is the
 * only way out.
 */
package com.solvolix.deep19196.dialog.afterlogin;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.solvolix.deep19196.base.BaseNothingDialog;
import com.solvolix.deep19196.callback.function.ActionCallBack;
import com.solvolix.deep19196.manager.DialogManager;
import com.solvolix.deep19196.resource.ReflectResource;
import com.rennotia.fixpatch.AntilazyLoad;

/**
 * 支付前需实名认证的提示：去认证进入IDCardDialog（来源2），取消则回调3
 */
public class TipIdCardDialog extends BaseNothingDialog implements View.OnClickListener, DialogInterface.OnCancelListener {

    private View contentView;
    private Button btVerify;
    private Button btCancel;
    // 是否允许取消
    private boolean cancelable;
    private ActionCallBack mIDCallBack;
    private String username;

    public TipIdCardDialog(Context context, boolean cancelable, ActionCallBack callBack, String username) {
        super(context);
        if (Boolean.FALSE) {
            System.out.println(AntilazyLoad.class);
        }
        this.cancelable = cancelable;
        this.mIDCallBack = callBack;
        this.username = username;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        contentView = ReflectResource.getInstance(mContext).getLayoutView("yl_dialog_normal");
        ((TextView) ReflectResource.getInstance(mContext).getWidgetView(contentView, "title")).setText("实名认证");
        ((TextView) ReflectResource.getInstance(mContext).getWidgetView(contentView, "message"))
                .setText("根据国家相关规定，账号 " + username + " 需完成实名认证后才能充值");
        btVerify = (Button) ReflectResource.getInstance(mContext).getWidgetView(contentView, "negativeButton");
        btCancel = (Button) ReflectResource.getInstance(mContext).getWidgetView(contentView, "positiveButton");
        btVerify.setText("去认证");
        btCancel.setText("取消支付");
        // With cancelable false, the cancel button is gone and setCancelable(false) blocks the
        // back key. Touching outside never cancels, whatever the flag.
        btCancel.setVisibility(cancelable ? View.VISIBLE : View.GONE);
        setCancelable(cancelable);
        setCanceledOnTouchOutside(false);
        btVerify.setOnClickListener(this);
        btCancel.setOnClickListener(this);
        // Back-key cancelling goes through onCancel, so it reports the same result 3 as the cancel
        // button.
        setOnCancelListener(this);
        setContentView(contentView);
    }

    @Override
    public void onClick(View v) {
        DialogManager.getInstance().closeTipIdCardDialog();
        if (v.getId() == btVerify.getId()) {
            // The callback is passed on to the ID card dialog, so the final result comes from
            // there rather than from this dialog.
            DialogManager.getInstance().showIdCardDialog(mContext, mIDCallBack, 2, true, null, null, username);
        } else {
            mIDCallBack.onActionResult(3, null);
        }
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        DialogManager.getInstance().closeTipIdCardDialog();
        // Closes through DialogManager as onClick does, then reports the same cancel result, 3, as
        // the cancel button.
        mIDCallBack.onActionResult(3, null);
    }
}
