/*
 * Fetches payment parameters through BaseAsyncTask, reporting 5 on success and 6 on failure;
 * cancelling still reports the shared cancel code.
 */
package com.solvolix.deep19196.thread;

import android.content.Context;

import com.solvolix.deep19196.callback.function.RequestCallBack;

/**
 * 获取支付参数的任务：5 参数已取得，6 失败，3 取消
 */
public class PayAsyncTask extends BaseAsyncTask {

    public PayAsyncTask(Context context, RequestCallBack requestCallBack) {
        super(context, requestCallBack);
        mSuccessCode = 5;
        mFailCode = 6;
    }
}
