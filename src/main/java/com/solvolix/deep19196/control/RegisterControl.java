/*
 * Registers by account or by phone and, on success, saves the user exactly as a login does, but
 * fires the register callback instead of the login one.
 */
package com.solvolix.deep19196.control;

import android.content.Context;

import com.solvolix.deep19196.bean.response.LoginResponse;
import com.solvolix.deep19196.callback.function.ActionCallBack;
import com.solvolix.deep19196.http.RequestApi;
import com.solvolix.deep19196.main.YLSYGame;
import com.solvolix.deep19196.manager.CallBackManager;

import java.util.concurrent.Callable;

/**
 * 注册(isNormal: 账号注册，否则手机注册)，成功后同登录一样保存用户并回调RegisterCallBack
 */
public class RegisterControl extends LoginControl {

	public RegisterControl(Context context) {
		super(context);
	}

	public void register(String account, String password, final String code, final String iname,
			final String idcard, final boolean isNormal, ActionCallBack actionCallBack) {
		// Set on the inherited fields because the inherited saveUser stores these as the account
		// and password.
		mAccount = account;
		mPassword = password;
		start(new Callable<Object>() {
			@Override
			public Object call() throws Exception {
				return RequestApi.register(mContext, mAccount, mPassword, code, iname, idcard, isNormal ? "1" : "2");
			}
		}, actionCallBack);
	}

	@Override
	protected void onSuccess(Object result) {
		// Overrides the login version, so onLoginSuccess is not called after registering.
		saveUser((LoginResponse) result);
		CallBackManager.getInstance().getRegisterCallBack().onRegisterSuccess(YLSYGame.getUserInfo());
	}

}
