/*
 * Asks the user to confirm switching accounts on the shared "yl_dialog_normal" layout. The switch
 * button ends the current session without a server call. It clears both stored user infos, closes
 * all SDK activities, dialogs and floating windows, then notifies the registered
 * LogoutAccountCallBack through onSwitch. Cancel only closes the dialog.
 */
package com.solvolix.deep19196.dialog.afterlogin;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.solvolix.deep19196.base.BaseNothingDialog;
import com.solvolix.deep19196.database.UserHelper;
import com.solvolix.deep19196.manager.CallBackManager;
import com.solvolix.deep19196.manager.DialogManager;
import com.solvolix.deep19196.manager.FloatWindowManager;
import com.solvolix.deep19196.manager.YLActivityManager;
import com.solvolix.deep19196.resource.ReflectResource;
import com.rennotia.fixpatch.AntilazyLoad;

/**
 * 切换账号确认：结束当前会话后回调LogoutAccountCallBack.onSwitch
 */
public class SwitchAccountDialog extends BaseNothingDialog implements View.OnClickListener {

    private View contentView;
    private Button btSwitch;
    private Button btCancel;

    public SwitchAccountDialog(Context context) {
        super(context);
        if (Boolean.FALSE) {
            System.out.println(AntilazyLoad.class);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        contentView = ReflectResource.getInstance(mContext).getLayoutView("yl_dialog_normal");
        ((TextView) ReflectResource.getInstance(mContext).getWidgetView(contentView, "title")).setText("切换账号");
        ((TextView) ReflectResource.getInstance(mContext).getWidgetView(contentView, "message")).setText("确定要切换账号吗？");
        // "negativeButton" carries the switch action and "positiveButton" carries cancel. onClick
        // checks only btSwitch's id, so any other click counts as cancel.
        btSwitch = (Button) ReflectResource.getInstance(mContext).getWidgetView(contentView, "negativeButton");
        btCancel = (Button) ReflectResource.getInstance(mContext).getWidgetView(contentView, "positiveButton");
        btSwitch.setText("切换账号");
        btCancel.setText("取消");
        btSwitch.setOnClickListener(this);
        btCancel.setOnClickListener(this);
        setContentView(contentView);
    }

    @Override
    public void onClick(View v) {
        // This dialog closes first for both buttons. On switch, closeAllDialog below then removes
        // any other dialogs still open.
        DialogManager.getInstance().closeSwitchAccountDialog();
        if (v.getId() == btSwitch.getId()) {
            // 与YLSYGame.logoutAccount相同地结束会话，回调切换
            UserHelper.setUserInfo(null);
            UserHelper.setDeepUserInfo(null);
            YLActivityManager.getInstance().closeAllActivity();
            DialogManager.getInstance().closeAllDialog();
            FloatWindowManager.getInstance().releaseAllViews();
            // The callback runs last, once the session is fully cleared. If no callback was
            // registered, switching just leaves everything closed.
            if (CallBackManager.getInstance().getLogoutAccountCallBack() != null) {
                CallBackManager.getInstance().getLogoutAccountCallBack().onSwitch();
            }
        }
    }
}
