/*
 * Confirms account deletion for the given uid. On confirm it sends the delete request with uid and
 * authCode while a loading dialog is shown. Only a successful reply shows a toast, closes this
 * dialog and logs the account out. On failure the loading dialog closes and this dialog stays open
 * for a retry or cancel. The pending request is cancelled when the dialog detaches.
 */
package com.solvolix.deep19196.dialog.afterlogin;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.solvolix.deep19196.base.BaseNothingDialog;
import com.solvolix.deep19196.callback.function.ActionCallBack;
import com.solvolix.deep19196.constant.ResponseConstants;
import com.solvolix.deep19196.control.DeleteAccountControl;
import com.solvolix.deep19196.main.YLSYGame;
import com.solvolix.deep19196.manager.DialogManager;
import com.solvolix.deep19196.resource.ReflectResource;
import com.solvolix.deep19196.util.ToastUtil;
import com.rennotia.fixpatch.AntilazyLoad;

/**
 * 注销账号确认：确定后删除账号并退出登录
 */
public class DeleteAccountDialog extends BaseNothingDialog implements View.OnClickListener {

    private View contentView;
    private Button btDelete;
    private Button btCancel;
    private String uid;
    private String authCode;
    private DeleteAccountControl mDeleteAccountControl;

    /**
     * uid is shown in the message and sent together with authCode; AccountCenterDialog passes the
     * user name and token here.
     */
    public DeleteAccountDialog(Context context, String uid, String authCode) {
        super(context);
        if (Boolean.FALSE) {
            System.out.println(AntilazyLoad.class);
        }
        this.uid = uid;
        this.authCode = authCode;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        contentView = ReflectResource.getInstance(mContext).getLayoutView("yl_dialog_normal");
        ((TextView) ReflectResource.getInstance(mContext).getWidgetView(contentView, "title")).setText("注销账号");
        ((TextView) ReflectResource.getInstance(mContext).getWidgetView(contentView, "message"))
                .setText("确定要注销账号 " + uid + " 吗？注销后账号将无法恢复");
        // In the shared normal layout the negative button is confirm and the positive button is
        // cancel.
        btDelete = (Button) ReflectResource.getInstance(mContext).getWidgetView(contentView, "negativeButton");
        btCancel = (Button) ReflectResource.getInstance(mContext).getWidgetView(contentView, "positiveButton");
        btDelete.setText("确定注销");
        btCancel.setText("取消");
        btDelete.setOnClickListener(this);
        btCancel.setOnClickListener(this);
        setContentView(contentView);
    }

    @Override
    public void onClick(View v) {
        // Only cancel closes the dialog at once; confirm keeps it open until the reply arrives.
        if (v.getId() == btCancel.getId()) {
            DialogManager.getInstance().closeDeleteAccountDialog();
            return;
        }
        DialogManager.getInstance().showLoadingDialog(mContext, "正在注销账号...");
        // Each confirm creates a new control and replaces the field, so only the latest request is
        // cancelled on detach.
        mDeleteAccountControl = new DeleteAccountControl(mContext);
        mDeleteAccountControl.deleteAccount(uid, authCode, new ActionCallBack() {
            @Override
            public void onActionResult(int actionCode, Object resultData) {
                DialogManager.getInstance().closeLoadingDialog();
                if (actionCode == ResponseConstants.REQUEST_SUCCESS) {
                    ToastUtil.showToast("账号已注销", mContext);
                    DialogManager.getInstance().closeDeleteAccountDialog();
                    // Logout runs after this dialog and the loading dialog are closed.
                    YLSYGame.logoutAccount();
                }
            }
        });
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (mDeleteAccountControl != null) {
            mDeleteAccountControl.cancelTask();
        }
    }
}
