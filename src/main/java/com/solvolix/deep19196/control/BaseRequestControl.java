/*
 * Runs one background request at a time for a control and reports the outcome through an
 * ActionCallBack. start cancels any running task, wraps the given Callable in a BaseAsyncTask, and
 * routes success through onSuccess and failure through onFail before the callback; subclasses
 * supply the Callable and may override either hook.
 */
package com.solvolix.deep19196.control;

import android.content.Context;
import android.os.AsyncTask;

import com.solvolix.deep19196.base.BaseControl;
import com.solvolix.deep19196.base.BaseYLException;
import com.solvolix.deep19196.callback.function.ActionCallBack;
import com.solvolix.deep19196.callback.function.RequestCallBack;
import com.solvolix.deep19196.constant.ResponseConstants;
import com.solvolix.deep19196.thread.BaseAsyncTask;
import com.solvolix.deep19196.util.ToastUtil;

import java.util.concurrent.Callable;

/**
 * 请求控制基类：在BaseAsyncTask上执行一次请求，结果回调 1 成功(数据对象)、2 失败(提示信息，并toast)、3 取消
 */
public abstract class BaseRequestControl extends BaseControl {

	private BaseAsyncTask mBaseAsyncTask;

	public BaseRequestControl(Context context) {
		super(context);
	}

	protected void start(final Callable<Object> request, final ActionCallBack actionCallBack) {
		cancelTask();

		mBaseAsyncTask = new BaseAsyncTask(mContext, new RequestCallBack() {

			@Override
			public void onPreExecute() {
			}

			@Override
			public Object doInBackground() throws BaseYLException {
				try {
					// Any exception from the request, including a NullPointerException inside it,
					// is replaced by this fixed message, so the original cause never reaches the
					// callback.
					return request.call();
				} catch (Exception e) {
					throw new BaseYLException("网络异常，请稍后重试");
				}
			}

			@Override
			public void onResponse(int resultCode, String resMessage, Object resultObj) {
				// Defaults to the message, so codes other than success and failure, such as
				// cancel, pass resMessage on.
				Object data = resMessage;
				if (resultCode == ResponseConstants.REQUEST_SUCCESS) {
					onSuccess(resultObj);
					data = resultObj;
				} else if (resultCode == ResponseConstants.REQUEST_FAIL) {
					data = onFail(resMessage, resultObj);
				}
				if (actionCallBack != null) {
					actionCallBack.onActionResult(resultCode, data);
				}
			}
		});
		// The pooled executor lets requests from different controls run in parallel instead of
		// queuing on the serial default.
		mBaseAsyncTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
	}

	/**
	 * 请求成功，在回调之前执行
	 */
	protected void onSuccess(Object result) {
	}

	/**
	 * 请求失败：提示信息，返回回调的数据
	 */
	protected Object onFail(String message, Object result) {
		ToastUtil.showToast(message, mContext);
		return message;
	}

	public void cancelTask() {
		// A task that already finished, or none at all, is left alone.
		if (mBaseAsyncTask != null && mBaseAsyncTask.getStatus() != AsyncTask.Status.FINISHED) {
			mBaseAsyncTask.onCancel();
		}
	}

}
