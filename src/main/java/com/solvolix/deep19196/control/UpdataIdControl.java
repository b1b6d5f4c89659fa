/*
 * Submits an ID card number and name for a user.
 */
package com.solvolix.deep19196.control;

import android.content.Context;

import com.solvolix.deep19196.callback.function.ActionCallBack;
import com.solvolix.deep19196.http.RequestApi;

import java.util.concurrent.Callable;

/**
 * 提交实名信息；失败时回调ResultWrapper(或null)，由IDCardDialog提示
 */
public class UpdataIdControl extends BaseRequestControl {

	public UpdataIdControl(Context context) {
		super(context);
	}

	public void updateUserInfo(final String username, final String idcard, final String iname, ActionCallBack actionCallBack) {
		start(new Callable<Object>() {
			@Override
			public Object call() throws Exception {
				// The request takes idcard before iname, the reverse of this method's own
				// parameters.
				return RequestApi.updateId(mContext, username, idcard, iname);
			}
		}, actionCallBack);
	}

	@Override
	protected Object onFail(String message, Object result) {
		return result;
	}

}
