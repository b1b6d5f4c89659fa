// 替身（stand-in）：FD 聚合 SDK（com.bridevan.sdk，登录与支付）的用户插件：本地登录，不访问网络。
package com.bridevan.sdk.plugin;

import com.bridevan.sdk.FDSDK;
import com.bridevan.sdk.UserExtraData;
import com.bridevan.sdk.verify.UToken;

import java.util.Arrays;
import java.util.UUID;

public class FDUser {
	private static FDUser instance;
	private int loginCount = 0;
	private UserExtraData extraData;

	public static FDUser getInstance() {
		if (instance == null) instance = new FDUser();
		return instance;
	}

	// 本地用户登录：每次登录生成新的用户 id 和 token
	public void login() {
		loginCount++;
		FDSDK.getInstance().getSDKListener().onAuthResult(
				new UToken(true, "fd" + loginCount, UUID.randomUUID().toString()));
	}

	public void logout() {
		FDSDK.getInstance().getSDKListener().onLogout();
	}

	public void exit() {
		FDSDK.getInstance().getContext().finish();
	}

	public boolean isSupport(String method) {
		return Arrays.asList("exit", "logout", "submitExtraData").contains(method);
	}

	public void submitExtraData(UserExtraData extraData) {
		this.extraData = extraData;
	}

	public UserExtraData getExtraData() {
		return extraData;
	}
}
