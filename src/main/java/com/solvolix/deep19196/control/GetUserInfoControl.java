/*
 * Fetches profile data for the given user, sending its username, token and password.
 */
package com.solvolix.deep19196.control;

import android.content.Context;

import com.solvolix.deep19196.bean.UserInfo;
import com.solvolix.deep19196.callback.function.ActionCallBack;
import com.solvolix.deep19196.http.RequestApi;

import java.util.concurrent.Callable;

/**
 * 获取用户信息，成功返回PersonalInfo；带密码时服务器校验密码
 */
public class GetUserInfoControl extends BaseRequestControl {

	public GetUserInfoControl(Context context) {
		super(context);
	}

	public void getUserInfo(final UserInfo userInfo, ActionCallBack actionCallBack) {
		start(new Callable<Object>() {
			@Override
			public Object call() throws Exception {
				// The values are read from userInfo when the task runs, so edits made to it before
				// then are what gets sent.
				return RequestApi.getUserInfo(mContext, userInfo.getUserName(), userInfo.getToken(), userInfo.getPassword());
			}
		}, actionCallBack);
	}

	/**
	 * Does the same as the public cancelTask.
	 */
	public void cancelUserInfoTask() {
		cancelTask();
	}

}
