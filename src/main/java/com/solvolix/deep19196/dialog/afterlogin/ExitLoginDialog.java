/*
 * Asks the user to confirm logging out, using the shared "yl_dialog_normal" layout with its title,
 * message and two buttons relabelled. Both buttons close the dialog through DialogManager. Only
 * the exit button then forwards the click to the listener given to the constructor, which does the
 * actual logout work.
 */
package com.solvolix.deep19196.dialog.afterlogin;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.solvolix.deep19196.base.BaseNothingDialog;
import com.solvolix.deep19196.manager.DialogManager;
import com.solvolix.deep19196.resource.ReflectResource;
import com.rennotia.fixpatch.AntilazyLoad;

/**
 * 退出登录确认，确定后交给传入的监听
 */
public class ExitLoginDialog extends BaseNothingDialog implements View.OnClickListener {

    private View contentView;
    private Button btExit;
    private Button btCancel;
    private View.OnClickListener exitLoginListener;

    public ExitLoginDialog(Context context, View.OnClickListener exitLoginListener) {
        super(context);
        // Never runs, because Boolean.FALSE unboxes to false; only the reference to the
        // AntilazyLoad class remains.
        if (Boolean.FALSE) {
            System.out.println(AntilazyLoad.class);
        }
        this.exitLoginListener = exitLoginListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        contentView = ReflectResource.getInstance(mContext).getLayoutView("yl_dialog_normal");
        ((TextView) ReflectResource.getInstance(mContext).getWidgetView(contentView, "title")).setText("退出登录");
        ((TextView) ReflectResource.getInstance(mContext).getWidgetView(contentView, "message")).setText("确定要退出当前账号吗？");
        // The layout's "negativeButton" is used as the exit action and "positiveButton" as cancel,
        // so onClick tells them apart by btExit's id.
        btExit = (Button) ReflectResource.getInstance(mContext).getWidgetView(contentView, "negativeButton");
        btCancel = (Button) ReflectResource.getInstance(mContext).getWidgetView(contentView, "positiveButton");
        btExit.setText("退出登录");
        btCancel.setText("取消");
        btExit.setOnClickListener(this);
        btCancel.setOnClickListener(this);
        setContentView(contentView);
    }

    @Override
    public void onClick(View v) {
        // The dialog is closed before the listener runs, so anything the listener shows is not
        // stacked under this dialog. With a null listener, the exit button only closes the dialog.
        DialogManager.getInstance().closeExitLoginDialog();
        if (v.getId() == btExit.getId() && exitLoginListener != null) {
            exitLoginListener.onClick(v);
        }
    }
}
