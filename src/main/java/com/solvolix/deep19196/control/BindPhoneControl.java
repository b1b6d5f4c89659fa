/*
 * Binds a phone number and verification code to the logged-in user's username through a single
 * background request.
 */
package com.solvolix.deep19196.control;

import android.content.Context;

import com.solvolix.deep19196.callback.function.ActionCallBack;
import com.solvolix.deep19196.database.UserHelper;
import com.solvolix.deep19196.http.RequestApi;

import java.util.concurrent.Callable;

/**
 * 当前用户绑定手机
 */
public class BindPhoneControl extends BaseRequestControl {

	public BindPhoneControl(Context context) {
		super(context);
	}

	public void bindPhone(final String phone, final String code, ActionCallBack actionCallBack) {
		start(new Callable<Object>() {
			@Override
			public Object call() throws Exception {
				// The current user is read when the task runs; with no user set, the
				// NullPointerException becomes the base class's network-error failure.
				return RequestApi.bindPhone(mContext, UserHelper.getUserInfo().getUserName(), phone, code);
			}
		}, actionCallBack);
	}

}
