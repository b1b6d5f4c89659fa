/*
 * A full-screen dialog that can't be cancelled, showing the user name with a "logging in" message
 * and a looping frame animation. The two click listeners it receives (from LoginDialog.doLogin) go
 * on the switch text and the button_back_door button, and they decide what happens next. The
 * switch text is hidden when the LoginSwitch key in the YLLoginSwitch.ini asset parses to false.
 */
package com.solvolix.deep19196.dialog.beforelogin;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.solvolix.deep19196.base.BaseFullScreenDialog;
import com.solvolix.deep19196.resource.ReflectResource;
import com.solvolix.deep19196.util.LogUtil;
import com.rennotia.fixpatch.AntilazyLoad;

import java.io.InputStream;
import java.util.Properties;

/**
 * 登录中的视图
 */
public class LoginingDialog extends BaseFullScreenDialog {

    private View contentView;
    private TextView tvMessage;
    private TextView tvSwitch; // 登录体验
    private ImageView mImageLoading;
    private String userName;
    private Button btBackDoor;
    private View.OnClickListener mClickListener, mBackClickListener;

    public LoginingDialog(Context context, String userName, View.OnClickListener mClickListener, View.OnClickListener mBackClickListener) {
        super(context);
        if (Boolean.FALSE) {
            System.out.println(AntilazyLoad.class);
        }
        // Back and outside touches can't close it, so it only goes away through the two listeners
        // or its caller.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        this.mClickListener = mClickListener;
        this.mBackClickListener = mBackClickListener;
        this.userName = userName;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        contentView = ReflectResource.getInstance(mContext).getLayoutView(
                "yl_dialog_logining");
        setContentView(contentView);
        initView();
    }

    private void initView() {
        tvMessage = (TextView) ReflectResource.getInstance(mContext).getWidgetView(contentView,
                "message_textview");
        tvSwitch = (TextView) ReflectResource.getInstance(mContext).getWidgetView(contentView,
                "switch_textview");
        mImageLoading = (ImageView) ReflectResource.getInstance(mContext).getWidgetView(contentView,
                "loading_img");

        btBackDoor = (Button) ReflectResource.getInstance(mContext).getWidgetView(contentView, "button_back_door");

        // The loading image's background must be an AnimationDrawable, or this cast throws.
        AnimationDrawable animationDrawable = (AnimationDrawable) mImageLoading.getBackground();
        animationDrawable.start();
        // 是否显示一键体验模块
        boolean switchInfo = true; // 开关显示状态 true 显示
        try {
            Properties prop = new Properties();
            InputStream ins = mContext.getResources().getAssets().open("YLLoginSwitch.ini");
            prop.load(ins);
            ins.close();
            String loginSwitch = prop.get("LoginSwitch").toString();
            // parseBoolean gives true only for "true", in any case; any other value, such as
            // "yes", hides the switch.
            switchInfo = Boolean.parseBoolean(loginSwitch);
        } catch (Exception e) {
            LogUtil.e(e.getMessage());
        }
        if (!switchInfo) {
            tvSwitch.setVisibility(View.GONE);
        }
        tvMessage.setText(userName + "，登陆中...");
        // A null listener simply leaves that view with no click action.
        tvSwitch.setOnClickListener(mClickListener);
        btBackDoor.setOnClickListener(mBackClickListener);
    }

}
