/*
 * Shows the phone and email passed in by the caller, with a button that opens the bind-phone
 * dialog. Both the button label and the type passed on depend on whether phone is empty: empty
 * means bind, otherwise change. Any click, including close, first closes this dialog.
 */
package com.solvolix.deep19196.dialog.afterlogin;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.solvolix.deep19196.base.BaseNothingDialog;
import com.solvolix.deep19196.manager.DialogManager;
import com.solvolix.deep19196.resource.ReflectResource;
import com.rennotia.fixpatch.AntilazyLoad;

/**
 * 账号安全：显示绑定的手机和邮箱，可进入绑定手机
 */
public class AccountSafetyDialog extends BaseNothingDialog implements View.OnClickListener {

    private View contentView;
    private ImageView imgClose;
    private Button btBindPhone;
    private String phone;
    private String mail;

    /**
     * phone and mail may be null or empty; either case shows as not bound.
     */
    public AccountSafetyDialog(Context context, String phone, String mail) {
        super(context);
        if (Boolean.FALSE) {
            System.out.println(AntilazyLoad.class);
        }
        this.phone = phone;
        this.mail = mail;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        contentView = ReflectResource.getInstance(mContext).getLayoutView("yl_dialog_account_safety");
        ((TextView) ReflectResource.getInstance(mContext).getWidgetView(contentView, "win_title")).setText("账号安全");
        ((TextView) ReflectResource.getInstance(mContext).getWidgetView(contentView, "tv_safety_phone"))
                .setText("绑定手机：" + (TextUtils.isEmpty(phone) ? "未绑定" : phone));
        ((TextView) ReflectResource.getInstance(mContext).getWidgetView(contentView, "tv_safety_mail"))
                .setText("绑定邮箱：" + (TextUtils.isEmpty(mail) ? "未绑定" : mail));
        imgClose = (ImageView) ReflectResource.getInstance(mContext).getWidgetView(contentView, "win_close");
        btBindPhone = (Button) ReflectResource.getInstance(mContext).getWidgetView(contentView, "btn_bind_phone");
        imgClose.setVisibility(View.VISIBLE);
        // An empty phone labels the button as bind; any number labels it as change.
        btBindPhone.setText(TextUtils.isEmpty(phone) ? "绑定手机" : "更换手机");
        imgClose.setOnClickListener(this);
        btBindPhone.setOnClickListener(this);
        // setContentView comes after all views are set up; they are looked up in contentView
        // directly, not through the window.
        setContentView(contentView);
    }

    @Override
    public void onClick(View v) {
        DialogManager.getInstance().closeAccountSafetyDialog();
        // Only the bind button opens the next dialog, with type "1" for a null or empty phone and
        // "2" otherwise; the close button just ends after the close above.
        if (v.getId() == btBindPhone.getId()) {
            // type 1 绑定，2 更换
            DialogManager.getInstance().showBindSafetyDialog(mContext, phone, TextUtils.isEmpty(phone) ? "1" : "2");
        }
    }
}
