/*
 * Creates a channel order from a PayOrderInfo in one background request, reporting success and
 * failure through the caller's callback.
 */
package com.solvolix.deep19196.control.deep;

import android.content.Context;

import com.solvolix.deep19196.bean.PayOrderInfo;
import com.solvolix.deep19196.callback.function.ActionCallBack;
import com.solvolix.deep19196.control.BaseRequestControl;
import com.solvolix.deep19196.http.RequestApi;

import java.util.concurrent.Callable;

/**
 * 创建渠道订单，成功返回DeepCreateResponse；失败信息由调用方提示
 */
public class DeepCreateOrderControl extends BaseRequestControl {

	public DeepCreateOrderControl(Context context) {
		super(context);
	}

	public void deepCreateOrder(final PayOrderInfo payOrderInfo, ActionCallBack actionCallBack) {
		start(new Callable<Object>() {
			@Override
			public Object call() throws Exception {
				return RequestApi.deepCreateOrder(mContext, payOrderInfo);
			}
		}, actionCallBack);
	}

	@Override
	protected Object onFail(String message, Object result) {
		return message;
	}

}
