// 替身（stand-in）：FD 聚合 SDK（com.bridevan.sdk，登录与支付）的支付插件：不付款，只回报未支付（通知地址只保存，从不访问）。
package com.bridevan.sdk.plugin;

import com.bridevan.sdk.FDSDK;
import com.bridevan.sdk.PayParams;
import com.bridevan.sdk.PayResult;

public class FDPay {
	private static FDPay instance;
	private PayParams payParams;

	public static FDPay getInstance() {
		if (instance == null) instance = new FDPay();
		return instance;
	}

	public void orderAndPay(PayParams params) {
		payParams = params;
		FDSDK.getInstance().getSDKListener().onPayResult(new PayResult(false, "未支付"));
	}

	public PayParams getPayParams() {
		return payParams;
	}
}
