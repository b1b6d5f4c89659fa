// 替身（stand-in）：FD 聚合 SDK（com.bridevan.sdk，登录与支付）的支付结果。
package com.bridevan.sdk;

public class PayResult {
	private boolean suc;
	private String msg;

	public PayResult(boolean suc, String msg) {
		this.suc = suc;
		this.msg = msg;
	}

	public boolean isSuc() {
		return suc;
	}

	public String getMsg() {
		return msg;
	}
}
