/*
 * Logs in with an account and password, then on success stores the user in memory and in the local
 * database, shows the float window and notifies the login callback. The fields hold the
 * credentials because both the background request and saveUser read them later; RegisterControl
 * fills and reuses them the same way.
 */
package com.solvolix.deep19196.control;

import android.content.Context;

import com.solvolix.deep19196.bean.UserInfo;
import com.solvolix.deep19196.bean.response.LoginResponse;
import com.solvolix.deep19196.callback.function.ActionCallBack;
import com.solvolix.deep19196.database.UserHelper;
import com.solvolix.deep19196.database.UserInfoDao;
import com.solvolix.deep19196.http.RequestApi;
import com.solvolix.deep19196.main.YLSYGame;
import com.solvolix.deep19196.manager.CallBackManager;
import com.solvolix.deep19196.manager.FloatWindowManager;

import java.util.concurrent.Callable;

/**
 * 账号登录，成功后保存登录用户、显示悬浮窗并回调LoginCallBack
 */
public class LoginControl extends BaseRequestControl {

	protected String mAccount;

	protected String mPassword;

	public LoginControl(Context context) {
		super(context);
	}

	public void login(String account, String password, ActionCallBack actionCallBack) {
		mAccount = account;
		mPassword = password;
		start(new Callable<Object>() {
			@Override
			public Object call() throws Exception {
				// Reads the fields, not the arguments, when the task runs; start has already
				// cancelled any earlier task.
				return RequestApi.login(mContext, mAccount, mPassword);
			}
		}, actionCallBack);
	}

	@Override
	protected void onSuccess(Object result) {
		// Saving comes first so the user is in place before the login callback runs.
		saveUser((LoginResponse) result);
		CallBackManager.getInstance().getLoginCallBack().onLoginSuccess(YLSYGame.getUserInfo());
	}

	/**
	 * 保存登录用户(带密码)和渠道用户(不带密码)，记录账号并显示悬浮窗
	 */
	protected void saveUser(LoginResponse response) {
		UserInfo user = new UserInfo();
		user.setUserId(response.getData());
		user.setUserName(response.getUsername());
		user.setAccount(mAccount);
		user.setPassword(mPassword);
		user.setToken(response.getToken());
		user.setGameName(response.getGamename());
		user.setGameId(response.getGameId19196());
		user.setGameToken(response.getGameToken());
		UserHelper.setUserInfo(user);
		UserHelper.setDeepUserInfo(new UserInfo(user, false));

		UserInfoDao dao = new UserInfoDao(mContext);
		// INSERT OR REPLACE moves this account to the newest row, so it becomes the one autoLogin
		// picks next.
		dao.insert(user);
		dao.closeDataBase();

		FloatWindowManager.getInstance().showCurrentFloatWindow(mContext);
	}

}
