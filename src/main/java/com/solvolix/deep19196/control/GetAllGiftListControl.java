/*
 * Fetches one page of the gift list for a user; page and pageSize go to the server as given, with
 * no range check here, and a new call cancels any page still loading.
 */
package com.solvolix.deep19196.control;

import android.content.Context;

import com.solvolix.deep19196.callback.function.ActionCallBack;
import com.solvolix.deep19196.http.RequestApi;

import java.util.concurrent.Callable;

/**
 * 分页获取礼包列表，成功返回GameGiftList
 */
public class GetAllGiftListControl extends BaseRequestControl {

	public GetAllGiftListControl(Context context) {
		super(context);
	}

	public void getAllGiftList(final String username, final int page, final int pageSize, ActionCallBack actionCallBack) {
		start(new Callable<Object>() {
			@Override
			public Object call() throws Exception {
				return RequestApi.getGiftList(mContext, username, page, pageSize);
			}
		}, actionCallBack);
	}

}
