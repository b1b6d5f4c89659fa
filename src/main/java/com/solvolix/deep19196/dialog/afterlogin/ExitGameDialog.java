/*
 * Asks the player to confirm leaving the game. On confirm it calls onExit on the exit callback
 * held by CallBackManager, and either button closes the dialog first.
 */
package com.solvolix.deep19196.dialog.afterlogin;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.solvolix.deep19196.base.BaseNothingDialog;
import com.solvolix.deep19196.manager.CallBackManager;
import com.solvolix.deep19196.manager.DialogManager;
import com.solvolix.deep19196.resource.ReflectResource;
import com.rennotia.fixpatch.AntilazyLoad;

/**
 * 退出游戏确认，确定后回调ExitCallBack.onExit
 */
public class ExitGameDialog extends BaseNothingDialog implements View.OnClickListener {

    private View contentView;
    private Button btExit;
    private Button btCancel;

    public ExitGameDialog(Context context) {
        super(context);
        if (Boolean.FALSE) {
            System.out.println(AntilazyLoad.class);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        contentView = ReflectResource.getInstance(mContext).getLayoutView("yl_dialog_normal");
        ((TextView) ReflectResource.getInstance(mContext).getWidgetView(contentView, "title")).setText("退出游戏");
        ((TextView) ReflectResource.getInstance(mContext).getWidgetView(contentView, "message")).setText("确定要退出游戏吗？");
        // In the shared normal layout the negative button is exit and the positive button is
        // continue playing.
        btExit = (Button) ReflectResource.getInstance(mContext).getWidgetView(contentView, "negativeButton");
        btCancel = (Button) ReflectResource.getInstance(mContext).getWidgetView(contentView, "positiveButton");
        btExit.setText("退出游戏");
        btCancel.setText("继续游戏");
        btExit.setOnClickListener(this);
        btCancel.setOnClickListener(this);
        setContentView(contentView);
    }

    @Override
    public void onClick(View v) {
        DialogManager.getInstance().closeExitGameDialog();
        // The callback is looked up at click time, so whichever one is registered then is used; if
        // none is registered, exit only closes the dialog.
        if (v.getId() == btExit.getId() && CallBackManager.getInstance().getExitCallBack() != null) {
            CallBackManager.getInstance().getExitCallBack().onExit();
        }
    }
}
