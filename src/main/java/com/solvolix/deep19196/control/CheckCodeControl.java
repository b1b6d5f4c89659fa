/*
 * Sends a phone number and verification code to the server for checking, reporting through the
 * base request flow.
 */
package com.solvolix.deep19196.control;

import android.content.Context;

import com.solvolix.deep19196.callback.function.ActionCallBack;
import com.solvolix.deep19196.http.RequestApi;

import java.util.concurrent.Callable;

/**
 * 校验手机验证码
 */
public class CheckCodeControl extends BaseRequestControl {

	public CheckCodeControl(Context context) {
		super(context);
	}

	public void checkCode(final String phone, final String code, ActionCallBack actionCallBack) {
		start(new Callable<Object>() {
			@Override
			public Object call() throws Exception {
				// Both values are passed as given; empty or malformed input is left to the server.
				return RequestApi.checkCode(mContext, phone, code);
			}
		}, actionCallBack);
	}

}
