/*
 * Shows the wallet, with the LB balance fetched from the server's user info when the dialog is
 * created, and a recharge button. The balance label changes only on a successful reply; otherwise
 * it keeps its layout text. Any click closes the dialog, and recharge first opens the recharge web
 * dialog. The balance request is cancelled when the dialog detaches.
 */
package com.solvolix.deep19196.dialog.afterlogin;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.solvolix.deep19196.base.BaseNothingDialog;
import com.solvolix.deep19196.bean.PersonalInfo;
import com.solvolix.deep19196.bean.UserInfo;
import com.solvolix.deep19196.callback.function.ActionCallBack;
import com.solvolix.deep19196.constant.ResponseConstants;
import com.solvolix.deep19196.constant.YLSYSContants;
import com.solvolix.deep19196.control.GetUserInfoControl;
import com.solvolix.deep19196.database.UserHelper;
import com.solvolix.deep19196.manager.DialogManager;
import com.solvolix.deep19196.resource.ReflectResource;
import com.rennotia.fixpatch.AntilazyLoad;

/**
 * 我的钱包：LB余额与充值入口
 */
public class DepositBoxDialog extends BaseNothingDialog implements View.OnClickListener {

    private View contentView;
    private ImageView imgClose;
    private TextView tvBalance;
    private Button btRecharge;
    private GetUserInfoControl mGetUserInfoControl;

    public DepositBoxDialog(Context context) {
        super(context);
        if (Boolean.FALSE) {
            System.out.println(AntilazyLoad.class);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        contentView = ReflectResource.getInstance(mContext).getLayoutView("yl_dialog_deposit_box");
        ((TextView) ReflectResource.getInstance(mContext).getWidgetView(contentView, "win_title")).setText("我的钱包");
        imgClose = (ImageView) ReflectResource.getInstance(mContext).getWidgetView(contentView, "win_close");
        tvBalance = (TextView) ReflectResource.getInstance(mContext).getWidgetView(contentView, "tv_lb_balance");
        btRecharge = (Button) ReflectResource.getInstance(mContext).getWidgetView(contentView, "btn_lb_recharge");
        imgClose.setVisibility(View.VISIBLE);
        imgClose.setOnClickListener(this);
        btRecharge.setOnClickListener(this);
        setContentView(contentView);

        // The fetch starts in onCreate after the views exist, because the callback writes into
        // tvBalance.
        mGetUserInfoControl = new GetUserInfoControl(mContext);
        mGetUserInfoControl.getUserInfo(new UserInfo(UserHelper.getUserInfo(), false), new ActionCallBack() {
            @Override
            public void onActionResult(int actionCode, Object resultData) {
                if (actionCode == ResponseConstants.REQUEST_SUCCESS) {
                    // The balance from PersonalInfo is appended as given after the label text.
                    tvBalance.setText("LB余额：" + ((PersonalInfo) resultData).getBalance());
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Recharge opens the LB recharge dialog with its URL before this dialog closes; the close
        // button reaches only the close call below.
        if (v.getId() == btRecharge.getId()) {
            DialogManager.getInstance().showLBCZDialog(mContext, "LB充值", YLSYSContants.LB_RECHARGE_URL);
        }
        DialogManager.getInstance().closeDepositBoxDialog();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Cancels the balance request started in onCreate.
        mGetUserInfoControl.cancelUserInfoTask();
    }
}
