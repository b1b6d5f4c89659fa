package com.solvolix.deep19196.control;

import android.content.Context;

import com.solvolix.deep19196.callback.function.ActionCallBack;
import com.solvolix.deep19196.http.RequestApi;

import java.util.concurrent.Callable;

/**
 * 重置密码
 */
public class UpdataPwdControl extends BaseRequestControl {

	public UpdataPwdControl(Context context) {
		super(context);
	}

	public void updataPasswd(final String username, final String password, ActionCallBack actionCallBack) {
		start(new Callable<Object>() {
			@Override
			public Object call() throws Exception {
				return RequestApi.resetPwd(mContext, username, password);
			}
		}, actionCallBack);
	}

}
