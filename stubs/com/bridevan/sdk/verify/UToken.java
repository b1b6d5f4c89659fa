// 替身（stand-in）：FD 聚合 SDK（com.bridevan.sdk，登录与支付）的登录凭证。
package com.bridevan.sdk.verify;

public class UToken {
	private boolean suc;
	private String sdkUserID;
	private String token;

	public UToken(boolean suc, String sdkUserID, String token) {
		this.suc = suc;
		this.sdkUserID = sdkUserID;
		this.token = token;
	}

	public boolean isSuc() {
		return suc;
	}

	public String getSdkUserID() {
		return sdkUserID;
	}

	public String getToken() {
		return token;
	}
}
