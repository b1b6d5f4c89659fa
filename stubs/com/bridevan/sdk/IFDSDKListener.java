// 替身（stand-in）：FD 聚合 SDK（com.bridevan.sdk，登录与支付）的回调接口。
package com.bridevan.sdk;

import com.bridevan.sdk.verify.UToken;

public interface IFDSDKListener {
	void onInitResult(InitResult result);

	void onAuthResult(UToken utoken);

	void onLoginResult(String result);

	void onSwitchAccount();

	void onSwitchAccount(String result);

	void onPayResult(PayResult result);

	void onResult(int resultCode, String resultMsg);

	void onLogout();
}
