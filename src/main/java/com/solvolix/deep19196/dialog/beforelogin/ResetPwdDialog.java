/*
 * Sets a new password for a chosen account and then logs in with it. onCreateView inflates the
 * layout, finds the widgets and builds the update callback. Reset validates the new password,
 * shows a loading dialog and sends the password with the user name through UpdataPwdControl. On
 * success the callback reads the password from the field, closes this dialog and logs in with the
 * name and the new password. The back arrow and cancel return to the login screen; the register
 * link opens account registration.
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
import com.solvolix.deep19196.control.UpdataPwdControl;
import com.solvolix.deep19196.database.UserHelper;
import com.solvolix.deep19196.manager.DialogManager;
import com.solvolix.deep19196.resource.ReflectResource;
import com.solvolix.deep19196.util.CheckUtil;
import com.solvolix.deep19196.util.ToastUtil;
import com.rennotia.fixpatch.AntilazyLoad;

@SuppressLint("ValidFragment")
public class ResetPwdDialog extends BaseAnimationDialog implements View.OnClickListener{
	
	private View contentView;
	private ImageView imgBack;
	private EditText etPasswd;
	private Button btReset;
	private TextView tvTipReg;
	
	private UpdataPwdControl mUpdataPwdControl;
	
	private ActionCallBack updataPasswdCallback;
	/**
	 * The account whose password is reset. It is set once at construction and used for both the
	 * update request and the login after it.
	 */
	private String userName;
	
	/**
	 * Set only in the success callback, from the field text, just before logging in.
	 */
	private String passwd;
	
	public ResetPwdDialog(Context context, String userName) {
		super(context);
		if (Boolean.FALSE) {
			System.out.println(AntilazyLoad.class);
		}
		
		this.userName = userName;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		
		contentView = ReflectResource.getInstance(mContext).getLayoutView("yl_dialog_reset_pwd");
		
		
		initView();
		
		initCallBack();
		
		return contentView;
	}
	
	private void initView() {
		imgBack = (ImageView) ReflectResource.getInstance(mContext).getWidgetView(contentView, "iv_back");
		etPasswd = (EditText) ReflectResource.getInstance(mContext).getWidgetView(contentView, "update_pwd_et_pwd");
		btReset = (Button) ReflectResource.getInstance(mContext).getWidgetView(contentView, "update_btn_pwd");
		tvTipReg = (TextView) ReflectResource.getInstance(mContext).getWidgetView(contentView, "tv_regist_normal");
		
		CheckUtil.inputFilterSpace(etPasswd);
		
	}

	
	
	private void initCallBack() {
		
		updataPasswdCallback = new ActionCallBack() {
			{
				if (Boolean.FALSE) {
					System.out.println(AntilazyLoad.class);
				}
			}
			
			@Override
			public void onActionResult(int status, Object returnData) {
				
				// Closed for every status, so the loading dialog shown in updataPasswd goes away
				// whatever the outcome.
				DialogManager.getInstance().closeLoadingDialog();
				
				if(status == ResponseConstants.REQUEST_SUCCESS) {
					// The password is read again from the field, trimmed as in updataPasswd, so
					// the login uses what the field holds when the response arrives.
					passwd = etPasswd.getText().toString().trim();
					
					// The dialog is closed before the login starts.
					DialogManager.getInstance().closeResetPwdDialog();
					
					//登录
					UserHelper.login(mContext, userName, passwd);
					
				}
				
			}
		};
		
		
		
	}

	@Override
	public void initListener() {
		imgBack.setOnClickListener(this);
		btReset.setOnClickListener(this);
		tvTipReg.setOnClickListener(this);
	}
	
	@Override
	public void removeListener() {
		imgBack.setOnClickListener(null);
		btReset.setOnClickListener(null);
		tvTipReg.setOnClickListener(null);
	}
	
	@Override
	public void onClick(View v) {
		int id = v.getId();
		// Back abandons the reset and returns to login.
		if(id == imgBack.getId()){
			
			DialogManager.getInstance().closeResetPwdDialog();
			UserHelper.login(mContext);
			
		}else if(id == btReset.getId()){
			
			updataPasswd();
		}else if(id == tvTipReg.getId()){
			
			// Leaves the reset flow for account registration.
			DialogManager.getInstance().closeResetPwdDialog();
			DialogManager.getInstance().showRegByAccountDialog(mContext);
		}
	}
	
	private void updataPasswd() {
		// Validation runs first. An empty or null error message means the password passes and the
		// request is sent.
		String newPasswd = etPasswd.getText().toString().trim();
		String errorMsg = CheckUtil.checkPasswdVaild(newPasswd);
		if(!TextUtils.isEmpty(errorMsg)){
			
			ToastUtil.showToast(errorMsg, mContext);
		}else{
			
			
			DialogManager.getInstance().showLoadingDialog(mContext, "正在提交...");
			
			// Any earlier request is cancelled before the reference is replaced, so onDestroy can
			// always reach the latest one.
			if (mUpdataPwdControl != null) {
				mUpdataPwdControl.cancelTask();
			}
			mUpdataPwdControl = new UpdataPwdControl(mContext);
			mUpdataPwdControl.updataPasswd(userName, newPasswd, updataPasswdCallback);
			
			
		}
		
	}

	@Override
	public void onDismiss(DialogInterface dialog) {
		super.onDismiss(dialog);
		DialogManager.getInstance().closeResetPwdDialog();
	}

	/**
	 * Cancelling behaves like the back arrow: it closes the dialog and returns to login.
	 */
	@Override
	public void onCancel(DialogInterface dialog) {
		super.onCancel(dialog);
		
		DialogManager.getInstance().closeResetPwdDialog();
		UserHelper.login(mContext);
		
	}

	
	@Override
	public void onDestroy() {
		super.onDestroy();

		// Cancels a password update that is still pending when the dialog is destroyed.
		if (mUpdataPwdControl != null) {
			mUpdataPwdControl.cancelTask();
		}
	}
}
