/*
 * Asks the server to delete the given account with its token, one request at a time through the
 * base class; locally stored accounts are not touched here.
 */
package com.solvolix.deep19196.control;

import android.content.Context;

import com.solvolix.deep19196.callback.function.ActionCallBack;
import com.solvolix.deep19196.http.RequestApi;

import java.util.concurrent.Callable;

/**
 * 注销(删除)用户
 */
public class DeleteAccountControl extends BaseRequestControl {

	public DeleteAccountControl(Context context) {
		super(context);
	}

	public void deleteAccount(final String username, final String token, ActionCallBack actionCallBack) {
		start(new Callable<Object>() {
			@Override
			public Object call() throws Exception {
				return RequestApi.deleteUser(mContext, username, token);
			}
		}, actionCallBack);
	}

}
