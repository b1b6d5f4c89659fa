/*
 * Loads one page of a user's pay records; page and pageSize go to the server unchecked, and
 * starting a new load cancels one still in progress.
 */
package com.solvolix.deep19196.control;

import android.content.Context;

import com.solvolix.deep19196.callback.function.ActionCallBack;
import com.solvolix.deep19196.http.RequestApi;

import java.util.concurrent.Callable;

/**
 * 分页获取充值记录，成功返回PayRecordResponse
 */
public class GetPayRecordControl extends BaseRequestControl {

	public GetPayRecordControl(Context context) {
		super(context);
	}

	public void getPayRecordInfo(final String username, final int page, final int pageSize, ActionCallBack actionCallBack) {
		start(new Callable<Object>() {
			@Override
			public Object call() throws Exception {
				return RequestApi.getPayRecord(mContext, username, page, pageSize);
			}
		}, actionCallBack);
	}

}
