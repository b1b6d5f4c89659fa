/*
 * Takes a password as the second step of phone registration and registers the phone number and
 * verification code received from the first step. onCreateView inflates the layout, finds the
 * widgets and builds the register callback; initListener and removeListener attach and detach the
 * click handler. Commit validates the password, shows a loading dialog and starts a
 * RegisterControl request. The callback closes the loading dialog on every result and closes this
 * step only on success. The back arrow and cancel reopen the first step with the same phone and
 * code.
 */
package com.solvolix.deep19196.dialog.beforelogin;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.solvolix.deep19196.base.BaseAnimationDialog;
import com.solvolix.deep19196.callback.function.ActionCallBack;
import com.solvolix.deep19196.constant.ResponseConstants;
import com.solvolix.deep19196.control.RegisterControl;
import com.solvolix.deep19196.manager.DialogManager;
import com.solvolix.deep19196.resource.ReflectResource;
import com.solvolix.deep19196.util.CheckUtil;
import com.solvolix.deep19196.util.ToastUtil;
import com.rennotia.fixpatch.AntilazyLoad;

@SuppressLint("ValidFragment")
public class RegByPhoneSecondDialog extends BaseAnimationDialog implements View.OnClickListener{
	
	private View contentView;
	private ImageView imgBack;
	private EditText etPasswd;
	private Button btCommit;
	
	private TextView tvTipRegNormal;
	
	/**
	 * Holds the latest registration request. A repeated commit cancels the previous one, and
	 * onDestroy cancels the last one. It is null until the first commit.
	 */
	private RegisterControl mRegisterControl;
	
	private ActionCallBack regiserCallBack;
	/**
	 * These are the phone number and verification code from step one. They are sent with the
	 * password and handed back if the user returns to step one.
	 */
	private String code;
	private String account;
	
	public RegByPhoneSecondDialog(Context context, String account, String code) {
		super(context);
		if (Boolean.FALSE) {
			System.out.println(AntilazyLoad.class);
		}
		
		this.account = account;
		this.code = code;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		
		contentView = ReflectResource.getInstance(mContext).getLayoutView("yl_dialog_reg_set_pwd");
		
		
		initView();
		
		initCallBack();
		
		return contentView;
	}
	
	private void initView() {
		imgBack = (ImageView) ReflectResource.getInstance(mContext).getWidgetView(contentView, "regist_back");
		etPasswd = (EditText) ReflectResource.getInstance(mContext).getWidgetView(contentView, "loginpassword2");
		btCommit = (Button) ReflectResource.getInstance(mContext).getWidgetView(contentView, "login2");
		
		tvTipRegNormal = (TextView) ReflectResource.getInstance(mContext).getWidgetView(contentView, "tv_regist_normal");
		
		CheckUtil.inputFilterSpace(etPasswd);
		
	}

	
	
	@Override
	public void initListener() {
		imgBack.setOnClickListener(this);
		btCommit.setOnClickListener(this);
		
		tvTipRegNormal.setOnClickListener(this);
		
		
	}
	
	@Override
	public void removeListener(){
		imgBack.setOnClickListener(null);
		btCommit.setOnClickListener(null);
		
		tvTipRegNormal.setOnClickListener(null);
	}

	private void initCallBack(){
		
		regiserCallBack = new ActionCallBack() {
			{
				if (Boolean.FALSE) {
					System.out.println(AntilazyLoad.class);
				}
			}
			
			@Override
			public void onActionResult(int status, Object returnData) {
				
				// The loading dialog shown in doRegister is closed whatever the status, so after a
				// failure this dialog stays usable for another try.
				DialogManager.getInstance().closeLoadingDialog();
				
				if(status == ResponseConstants.REQUEST_SUCCESS){
					
					// On success only this step is closed. On failure the dialog stays open and
					// the typed password is kept.
					DialogManager.getInstance().closeRegByPhoneSecondDialog();
					
				}
			}
		};
		
		
		
	}
	
	@Override
	public void onClick(View v) {
		int id = v.getId();
		if(id == imgBack.getId()){
			
			
			
			DialogManager.getInstance().closeRegByPhoneSecondDialog();
			// String.valueOf turns a null value into the text "null". onCancel below passes the
			// raw values instead.
			DialogManager.getInstance().showRegByPhoneFirstDialog(mContext, String.valueOf(account), String.valueOf(code));
			
			
		}else if(id == btCommit.getId()){
			
			doRegister();
		}else if(id == tvTipRegNormal.getId()){
			
			// Leaves phone registration for account registration.
			DialogManager.getInstance().closeRegByPhoneSecondDialog();
			DialogManager.getInstance().showRegByAccountDialog(mContext);
		}
	}

	@Override
	public void onDismiss(DialogInterface dialog) {
		super.onDismiss(dialog);
		DialogManager.getInstance().closeRegByPhoneSecondDialog();
	}

	@Override
	public void onCancel(DialogInterface dialog) {
		// Cancelling returns to the first step with the same phone and code, like the back arrow.
		super.onCancel(dialog);
		
		DialogManager.getInstance().closeRegByPhoneSecondDialog();
		DialogManager.getInstance().showRegByPhoneFirstDialog(mContext, account, code);
	}
	
	
	
	private void doRegister(){
		
		// The password is trimmed and checked first. An empty or null message from
		// checkPasswdVaild means it passes.
		String passwd = etPasswd.getText().toString().trim();
		String errorMsg = CheckUtil.checkPasswdVaild(passwd);
		if(!TextUtils.isEmpty(errorMsg)){
			
			ToastUtil.showToast(errorMsg, mContext);
		}else{
			
			// The loading dialog is shown before the request starts; the callback closes it.
			DialogManager.getInstance().showLoadingDialog(mContext, "注册中，请稍候...");
			
			// A new control is created for each attempt. The earlier one is cancelled first, so
			// onDestroy only needs to cancel the latest.
			if (mRegisterControl != null) {
				mRegisterControl.cancelTask();
			}
			mRegisterControl = new RegisterControl(mContext);
			mRegisterControl.register(account, passwd, code, null,null, false, regiserCallBack);
			
			
		}
		
	}

	@Override
	public void onDestroy() {
		super.onDestroy();

		// Cancels a registration request that is still pending when the dialog is destroyed.
		if (mRegisterControl != null) {
			mRegisterControl.cancelTask();
		}
	}
	
}
