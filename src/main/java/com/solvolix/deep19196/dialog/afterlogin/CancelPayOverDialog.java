/*
 * Asks whether a payment has finished and passes the answer to the caller's ActionCallBack as its
 * action code, with null data: 1 for finished, 3 for not finished.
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
import com.rennotia.fixpatch.AntilazyLoad;

/**
 * 询问支付是否完成：已完成回调1，未完成回调3
 */
public class CancelPayOverDialog extends BaseNothingDialog implements View.OnClickListener {

    private View contentView;
    private Button btOver;
    private Button btNotOver;
    private ActionCallBack mCancelPayOverCallBack;

    public CancelPayOverDialog(Context context, ActionCallBack callBack) {
        super(context);
        if (Boolean.FALSE) {
            System.out.println(AntilazyLoad.class);
        }
        this.mCancelPayOverCallBack = callBack;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        contentView = ReflectResource.getInstance(mContext).getLayoutView("yl_dialog_normal");
        ((TextView) ReflectResource.getInstance(mContext).getWidgetView(contentView, "title")).setText("支付确认");
        ((TextView) ReflectResource.getInstance(mContext).getWidgetView(contentView, "message")).setText("请确认本次支付是否已完成");
        // The shared normal layout is reused: its negative button serves as finished and its
        // positive button as not finished, and the labels are set to match.
        btOver = (Button) ReflectResource.getInstance(mContext).getWidgetView(contentView, "negativeButton");
        btNotOver = (Button) ReflectResource.getInstance(mContext).getWidgetView(contentView, "positiveButton");
        btOver.setText("已完成支付");
        btNotOver.setText("未完成");
        // 必须选择一项
        setCancelable(false);
        btOver.setOnClickListener(this);
        btNotOver.setOnClickListener(this);
        setContentView(contentView);
    }

    @Override
    public void onClick(View v) {
        // The dialog closes before the callback runs. With a null callback, a click only closes
        // it. For example, tapping not finished calls onActionResult(3, null).
        DialogManager.getInstance().closeCancelPayOverDialog();
        if (mCancelPayOverCallBack != null) {
            mCancelPayOverCallBack.onActionResult(v.getId() == btOver.getId() ? 1 : 3, null);
        }
    }
}
