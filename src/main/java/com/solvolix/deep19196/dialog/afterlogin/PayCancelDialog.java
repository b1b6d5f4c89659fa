/*
 * Asks whether to abandon an unfinished payment, using the generic two-button layout with fixed
 * texts. Confirming closes the dialog through DialogManager and then reports code 1 to the
 * callback, if one was given. Choosing to continue only closes the dialog and reports nothing.
 */
package com.solvolix.deep19196.dialog.afterlogin;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.solvolix.deep19196.base.BaseNothingDialog;
import com.solvolix.deep19196.callback.function.ActionCallBack;
import com.solvolix.deep19196.manager.DialogManager;
import com.solvolix.deep19196.resource.ReflectResource;

public class PayCancelDialog extends BaseNothingDialog implements View.OnClickListener {

    private View contentView;
    private TextView tvTitle;
    private TextView tvMsg;
    private Button tvOk;
    private Button tvCancel;
    private ActionCallBack cancelCallBack;

    public PayCancelDialog(Context context, ActionCallBack cancelCallBack) {
        super(context);
        this.cancelCallBack = cancelCallBack;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        contentView = ReflectResource.getInstance(mContext).getLayoutView("yl_dialog_normal");
        initView();
        initListener();
        setContentView(contentView);
    }

    private void initView() {
        tvTitle = (TextView) ReflectResource.getInstance(mContext).getWidgetView(contentView,"title");
        tvMsg = (TextView) ReflectResource.getInstance(mContext).getWidgetView(contentView,"message");
        // tvOk is bound to the layout's negativeButton and tvCancel to its positiveButton. onClick
        // tells them apart by view id, so swapping these lookups swaps the two actions.
        tvOk = (Button) ReflectResource.getInstance(mContext).getWidgetView(contentView,"negativeButton");
        tvCancel = (Button) ReflectResource.getInstance(mContext).getWidgetView(contentView,"positiveButton");

        tvTitle.setText("退出支付");
        tvMsg.setText("交易未完成，是否结束支付?");
        tvOk.setText("确定退出");
        tvCancel.setText("继续支付");
    }

    private void initListener() {
        tvOk.setOnClickListener(this);
        tvCancel.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == tvOk.getId()) {
            DialogManager.getInstance().closePayCancelDialog();
            // The callback is optional and runs only after the close request, so it sees this
            // dialog already handed back to DialogManager.
            if (cancelCallBack != null) {
                cancelCallBack.onActionResult(1, null);
            }
        } else if (id == tvCancel.getId()) {
            DialogManager.getInstance().closePayCancelDialog();
        }
    }
}
