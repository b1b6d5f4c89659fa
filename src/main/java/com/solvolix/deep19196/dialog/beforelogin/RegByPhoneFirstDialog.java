/*
 * Collects a phone number and SMS verification code as the first step of phone registration.
 * onCreateView inflates the layout by name, finds the widgets, prefills them from the constructor
 * values, and then builds the callback used by code requests. initListener and removeListener
 * attach and detach one shared click handler. The get-code button validates the number, starts the
 * countdown and sends a request through a fresh GetCodeControl; the callback stops the countdown
 * if the request fails. Next validates the number, the code and the agreement checkbox, then
 * passes phone and code to the second step through DialogManager.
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
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.solvolix.deep19196.base.BaseAnimationDialog;
import com.solvolix.deep19196.callback.function.ActionCallBack;
import com.solvolix.deep19196.constant.ResponseConstants;
import com.solvolix.deep19196.control.GetCodeControl;
import com.solvolix.deep19196.database.UserHelper;
import com.solvolix.deep19196.manager.DialogManager;
import com.solvolix.deep19196.resource.ReflectResource;
import com.solvolix.deep19196.util.CheckUtil;
import com.solvolix.deep19196.util.ToastUtil;
import com.solvolix.deep19196.widget.TimeTextView;
import com.rennotia.fixpatch.AntilazyLoad;

/**
 * One onClick serves every clickable widget and tells them apart by comparing view ids.
 */
@SuppressLint("ValidFragment")
public class RegByPhoneFirstDialog extends BaseAnimationDialog implements View.OnClickListener{
	
	private View contentView;
	private ImageView imgBack;
	private EditText etPhone;
	private EditText etCode;
	private TimeTextView btGetCode;
	
	private CheckBox cbAgree;
	private TextView tvAgreement;
	
	private Button btNext;
	private TextView tvTipRegNormal;
	
	/**
	 * Holds the latest code request so it can be cancelled before a new one starts and in
	 * onDestroy. It is null until the first request.
	 */
	private GetCodeControl mGetCodeControl;
	
	private ActionCallBack getCodeCallBack;
	/**
	 * These are the initial texts for the phone and code fields, written into them in initView.
	 */
	private String account;
	private String code;
	
	public RegByPhoneFirstDialog(Context context, String account, String code) {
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
		
		// The layout and every widget are looked up by resource name at runtime through
		// ReflectResource rather than through generated ids.
		contentView = ReflectResource.getInstance(mContext).getLayoutView("yl_dialog_reg_phone_code");
		
		
		initView();
		
		initCallBack();
		
		return contentView;
	}
	
	private void initView() {
		imgBack = (ImageView) ReflectResource.getInstance(mContext).getWidgetView(contentView, "regist_back");
		etPhone = (EditText) ReflectResource.getInstance(mContext).getWidgetView(contentView, "et_label_phone");
		etCode = (EditText) ReflectResource.getInstance(mContext).getWidgetView(contentView, "et_phone_code");
		btGetCode = (TimeTextView) ReflectResource.getInstance(mContext).getWidgetView(contentView, "getPhoneCode");
		
		cbAgree = (CheckBox) ReflectResource.getInstance(mContext).getWidgetView(contentView, "cb_regist_phone");
		tvAgreement = (TextView) ReflectResource.getInstance(mContext).getWidgetView(contentView, "tv_agreement_text");
		
		btNext = (Button) ReflectResource.getInstance(mContext).getWidgetView(contentView, "sendPhoneCode");
		tvTipRegNormal = (TextView) ReflectResource.getInstance(mContext).getWidgetView(contentView, "tv_regist_normal");
		
		CheckUtil.inputFilterSpace(etPhone);
		CheckUtil.inputFilterSpace(etCode);
		
		// Prefilling lets a dialog reopened with earlier input show it again. A null value leaves
		// the field empty, because setText treats null as empty text.
		etPhone.setText(account);
		etCode.setText(code);
	}

	
	
	/**
	 * Registers this dialog on all five clickable views. The agreement checkbox gets no listener;
	 * its state is only read in next().
	 */
	@Override
	public void initListener() {
		imgBack.setOnClickListener(this);
		btGetCode.setOnClickListener(this);
		tvAgreement.setOnClickListener(this);
		btNext.setOnClickListener(this);
		
		tvTipRegNormal.setOnClickListener(this);
		
		
	}
	
	/**
	 * Clears the same five views that initListener set, so they no longer hold this dialog as a
	 * listener.
	 */
	@Override
	public void removeListener(){
		imgBack.setOnClickListener(null);
		btGetCode.setOnClickListener(null);
		tvAgreement.setOnClickListener(null);
		btNext.setOnClickListener(null);
		
		tvTipRegNormal.setOnClickListener(null);
	}

	private void initCallBack(){
		
		getCodeCallBack = new ActionCallBack() {
			{
				if (Boolean.FALSE) {
					System.out.println(AntilazyLoad.class);
				}
			}
			
			// A successful request does nothing here, so the countdown started in getCode keeps
			// running.
			@Override
			public void onActionResult(int status, Object returnData) {
				// reset the countdown when the code request fails
				if(status != ResponseConstants.REQUEST_SUCCESS){
					
					btGetCode.stopRun();
				}
			}
		};
		
		
		
	}
	
	@Override
	public void onClick(View v) {
		// The branches compare ids in order and the first match wins. A click from any other view
		// falls through and is ignored.
		int id = v.getId();
		if(id == imgBack.getId()){
			
			
			
			// Back closes this step and returns to the login flow through UserHelper.login.
			DialogManager.getInstance().closeRegByPhoneFirstDialog();
			UserHelper.login(mContext);
			
		}else if(id == btGetCode.getId()){
			
			getCode();
		}else if(id == tvAgreement.getId()){
			
			DialogManager.getInstance().showAgreementDialog(mContext);
		}else if(id == btNext.getId()){
			
			next();
		}else if(id == tvTipRegNormal.getId()){
			
			// Switches from phone registration to account registration.
			DialogManager.getInstance().closeRegByPhoneFirstDialog();
			DialogManager.getInstance().showRegByAccountDialog(mContext);
		}
	}

	private void getCode(){
		String phone = null;
		
		// Leading and trailing spaces are removed before the phone check.
		phone = etPhone.getText().toString().trim();
		
		
		if(CheckUtil.isPhoneNumberValid(phone)){
			
			
			
			// The countdown starts before the request is sent, so a failure callback always finds
			// it running and can stop it.
			btGetCode.starRun();
			
			// Any earlier request is cancelled before its reference is replaced; otherwise
			// onDestroy could no longer reach it to cancel it.
			if (mGetCodeControl != null) {
				mGetCodeControl.cancelTask();
			}
			mGetCodeControl = new GetCodeControl(mContext);
			mGetCodeControl.getCode(phone, getCodeCallBack);
		}else{
			
			ToastUtil.showToast("请输入正确的手机号", mContext);
		}
		
	}

	
	private void next(){
		// Checks run in a fixed order: phone, then code, then agreement. Only the first failure is
		// reported, as a toast.
		String phone = etPhone.getText().toString().trim();
		if(!CheckUtil.isPhoneNumberValid(phone)){
			
			ToastUtil.showToast("请输入正确的手机号", mContext);
			return;
		}
		
		String code = etCode.getText().toString().trim();
		// An empty or null message from checkCodeVaild means the code is accepted;
		// TextUtils.isEmpty covers both cases.
		String errorMsg = CheckUtil.checkCodeVaild(code);
		if(!TextUtils.isEmpty(errorMsg)){
			
			ToastUtil.showToast(errorMsg, mContext);
		}else{
			
			if(!cbAgree.isChecked()){
				
				ToastUtil.showToast("请同意19196平台协议", mContext);
			}else{
				
				phone = etPhone.getText().toString().trim();
				// This step is closed before the second one opens. Phone and code are handed over
				// so that step can send them with the password.
				DialogManager.getInstance().closeRegByPhoneFirstDialog();
				DialogManager.getInstance().showRegByPhoneSecondDialog(mContext, phone, code);
			}
		}
	}
	
	/**
	 * Any dismissal also goes through DialogManager, so this dialog is closed there however it was
	 * dismissed.
	 */
	@Override
	public void onDismiss(DialogInterface dialog) {
		super.onDismiss(dialog);
		DialogManager.getInstance().closeRegByPhoneFirstDialog();
	}

	/**
	 * Cancelling, for example with the back key, behaves like the back arrow: it closes the dialog
	 * and returns to login.
	 */
	@Override
	public void onCancel(DialogInterface dialog) {
		
		
		DialogManager.getInstance().closeRegByPhoneFirstDialog();
		UserHelper.login(mContext);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();

		// Cancels an outstanding code request so it does not outlive the dialog.
		if (mGetCodeControl != null) {
			mGetCodeControl.cancelTask();
		}
	}

	
}
