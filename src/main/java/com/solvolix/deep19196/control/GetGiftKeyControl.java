/*
 * Claims a gift for the logged-in user by gift id.
 */
package com.solvolix.deep19196.control;

import android.content.Context;

import com.solvolix.deep19196.callback.function.ActionCallBack;
import com.solvolix.deep19196.database.UserHelper;
import com.solvolix.deep19196.http.RequestApi;

import java.util.concurrent.Callable;

/**
 * 领取礼包，成功返回GameGift(礼包码getKey())
 */
public class GetGiftKeyControl extends BaseRequestControl {

	public GetGiftKeyControl(Context context) {
		super(context);
	}

	public void getGiftKey(final String giftId, ActionCallBack actionCallBack) {
		start(new Callable<Object>() {
			@Override
			public Object call() throws Exception {
				// The username is read when the task runs; if no user is set, the error is
				// reported as the generic network failure.
				return RequestApi.getGiftKey(mContext, UserHelper.getUserInfo().getUserName(), giftId);
			}
		}, actionCallBack);
	}

}
