/*
 * Requests a verification code for a phone number; calling again while a request is running
 * cancels the earlier one first.
 */
package com.solvolix.deep19196.control;

import android.content.Context;

import com.solvolix.deep19196.callback.function.ActionCallBack;
import com.solvolix.deep19196.http.RequestApi;

import java.util.concurrent.Callable;

/**
 * 获取手机验证码
 */
public class GetCodeControl extends BaseRequestControl {

	public GetCodeControl(Context context) {
		super(context);
	}

	public void getCode(final String phone, ActionCallBack actionCallBack) {
		start(new Callable<Object>() {
			@Override
			public Object call() throws Exception {
				// The phone number is not format-checked here.
				return RequestApi.sendCode(mContext, phone);
			}
		}, actionCallBack);
	}

}
