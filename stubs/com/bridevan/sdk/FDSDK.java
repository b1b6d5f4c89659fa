// 替身（stand-in）：FD 聚合 SDK（com.bridevan.sdk，登录与支付）的 FDSDK，只有 MyPlatform 调用的成员；不访问任何网络地址。
package com.bridevan.sdk;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

public class FDSDK {
	private static FDSDK instance;
	private IFDSDKListener listener;
	private Activity context;
	// 配置的渠道号
	private int channel = 0;

	public static FDSDK getInstance() {
		if (instance == null) instance = new FDSDK();
		return instance;
	}

	public void setSDKListener(IFDSDKListener listener) {
		this.listener = listener;
	}

	public IFDSDKListener getSDKListener() {
		return listener;
	}

	public void init(Activity activity) {
		context = activity;
		listener.onInitResult(new InitResult());
	}

	public Activity getContext() {
		return context;
	}

	public int getCurrChannel() {
		return channel;
	}

	public void setCurrChannel(int channel) {
		this.channel = channel;
	}

	public void runOnMainThread(Runnable runnable) {
		new Handler(Looper.getMainLooper()).post(runnable);
	}
}
