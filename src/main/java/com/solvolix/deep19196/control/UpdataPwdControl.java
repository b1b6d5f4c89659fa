/*
 * Resets a user's password on the server and, when that user is the one logged in, updates the
 * stored password so later logins use it.
 */
package com.solvolix.deep19196.control;

import android.content.Context;

import com.solvolix.deep19196.bean.UserInfo;
import com.solvolix.deep19196.callback.function.ActionCallBack;
import com.solvolix.deep19196.database.UserHelper;
import com.solvolix.deep19196.database.UserInfoDao;
import com.solvolix.deep19196.http.RequestApi;

import java.util.concurrent.Callable;

/**
 * 重置密码
 */
public class UpdataPwdControl extends BaseRequestControl {

	private String mUsername;
	private String mPassword;

	public UpdataPwdControl(Context context) {
		super(context);
	}

	public void updataPasswd(final String username, final String password, ActionCallBack actionCallBack) {
		mUsername = username;
		mPassword = password;
		start(new Callable<Object>() {
			@Override
			public Object call() throws Exception {
				// Uses the captured arguments; the fields exist only for onSuccess.
				return RequestApi.resetPwd(mContext, username, password);
			}
		}, actionCallBack);
	}

	/**
	 * 改的是当前登录用户的密码时，记下新密码(之后校验密码、自动登录用它)
	 */
	@Override
	protected void onSuccess(Object result) {
		UserInfo user = UserHelper.getUserInfo();
		if (user != null && user.getUserName().equals(mUsername)) {
			// Changes the shared UserInfo in place, so UserHelper sees it at once; insert then
			// also makes this account the most recent row.
			user.setPassword(mPassword);
			UserInfoDao dao = new UserInfoDao(mContext);
			dao.insert(user);
			dao.closeDataBase();
		}
	}

}
