/*
 * Looks up the accounts tied to a phone number, sending the phone and its verification code in one
 * background request; a new lookup cancels any one still running.
 */
package com.solvolix.deep19196.control;

import android.content.Context;

import com.solvolix.deep19196.callback.function.ActionCallBack;
import com.solvolix.deep19196.http.RequestApi;

import java.util.concurrent.Callable;

/**
 * 获取手机号绑定的账号列表，成功返回UserNameListResponse
 */
public class GetUserNameListControl extends BaseRequestControl {

	public GetUserNameListControl(Context context) {
		super(context);
	}

	public void getUserNameList(final String phone, final String code, ActionCallBack actionCallBack) {
		start(new Callable<Object>() {
			@Override
			public Object call() throws Exception {
				return RequestApi.getUserNameList(mContext, phone, code);
			}
		}, actionCallBack);
	}

}
