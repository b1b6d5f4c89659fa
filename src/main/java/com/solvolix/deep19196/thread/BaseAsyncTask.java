/*
 * Runs a RequestCallBack's work on a background thread and turns the outcome into a result code
 * and message, delivered on the UI thread. onPreExecute and onPostExecute forward to the callback,
 * and doInBackground stores the code and message in fields that onPostExecute later reads.
 * Subclasses change which codes mean success and failure by overwriting mSuccessCode and mFailCode
 * before the task executes.
 */
package com.solvolix.deep19196.thread;

import android.content.Context;
import android.os.AsyncTask;

import com.solvolix.deep19196.bean.response.ResultWrapper;
import com.solvolix.deep19196.callback.function.RequestCallBack;
import com.solvolix.deep19196.constant.ResponseConstants;

/**
 * 在后台执行RequestCallBack：1 成功，2 失败(异常信息或回复的errcMsg)，3 取消；结果在UI线程回调
 */
public class BaseAsyncTask extends AsyncTask<Void, Void, Object> {

    protected Context mContext;

    private RequestCallBack mRequestCallBack;

    /**成功码*/
    protected int mSuccessCode = ResponseConstants.REQUEST_SUCCESS;

    /**失败码*/
    protected int mFailCode = ResponseConstants.REQUEST_FAIL;

    private int mResultCode;

    private String mResultMessage;

    public BaseAsyncTask(Context context, RequestCallBack requestCallBack) {
        mContext = context;
        mRequestCallBack = requestCallBack;
    }

    @Override
    protected void onPreExecute() {
        mRequestCallBack.onPreExecute();
    }

    @Override
    protected Object doInBackground(Void... params) {
        try {
            Object result = mRequestCallBack.doInBackground();
            // A ResultWrapper counts as success only when its state is "1". Any other state is a
            // failure carrying the wrapper's error message, and results of any other type always
            // count as success.
            if (result instanceof ResultWrapper && !"1".equals(((ResultWrapper) result).getState())) {
                mResultCode = mFailCode;
                mResultMessage = ((ResultWrapper) result).getErrcMsg();
            } else {
                mResultCode = mSuccessCode;
            }
            return result;
        } catch (Exception e) {
            mResultCode = mFailCode;
            mResultMessage = e.getMessage();
            return null;
        }
    }

    @Override
    protected void onPostExecute(Object result) {
        mRequestCallBack.onResponse(mResultCode, mResultMessage, result);
    }

    /**
     * 取消任务并回调取消码3
     */
    public void onCancel() {
        // A task cancelled before it finishes no longer runs onPostExecute, so this cancel code is
        // then the only response the callback receives.
        cancel(true);
        mRequestCallBack.onResponse(ResponseConstants.REQUEST_CANCEL, null, null);
    }
}
