/*
 * Fetches payment parameters from the server off the main thread. getPayParams first cancels any
 * unfinished earlier request, then wraps RequestApi.getPayParams in a PayAsyncTask and starts it.
 * The requested class tells RequestApi which type to return. The task's onResponse forwards the
 * result code, plus either the result object or the message, to the ActionCallBack given most
 * recently. Only one task at a time is tracked, in mBaseAsyncTask.
 */
package com.solvolix.deep19196.control.pay;

import android.content.Context;
import android.os.AsyncTask;

import com.solvolix.deep19196.base.BaseControl;
import com.solvolix.deep19196.base.BaseYLException;
import com.solvolix.deep19196.bean.PayInfoWrapper;
import com.solvolix.deep19196.callback.function.ActionCallBack;
import com.solvolix.deep19196.callback.function.RequestCallBack;
import com.solvolix.deep19196.http.RequestApi;
import com.solvolix.deep19196.thread.PayAsyncTask;
import com.solvolix.deep19196.util.TelephoneUtil;

public class GetPayParamsControl extends BaseControl {
	
	private PayAsyncTask mBaseAsyncTask;
	
	private ActionCallBack mActionCallBack;

	public GetPayParamsControl(Context context) {
		super(context);
	}
	
	public void getPayParams(final PayInfoWrapper infoWrapper, final Class<?> cls
			, ActionCallBack actionCallBack) {		
		// Kept in a field because onResponse reads it later, when the task finishes.
		mActionCallBack = actionCallBack;
		
		cancelTask();
		
		mBaseAsyncTask = new PayAsyncTask(mContext, new RequestCallBack() {

			@Override
			public void onPreExecute() {				
			}

			@Override
			public Object doInBackground() throws BaseYLException  {
				Object result = null;
				
				try {					
					// Any exception is replaced by a BaseYLException carrying a fixed message, so
					// the original exception is not passed on.
					result = RequestApi.getPayParams(cls, mContext, infoWrapper);
				} catch (Exception e) {
					throw new BaseYLException("\u652f\u4ed8\u5931\u8d25\uff0c\u8bf7\u7a0d\u540e\u91cd\u8bd5\uff01");
				}
				
				return result;
			}

			@Override
			public void onResponse(int resultCode, String resMessage, Object resultObj) {
				// Sends resultObj when it is non-null, otherwise resMessage.
				Object msg = resMessage;
				
				if (mActionCallBack != null) {
					if (resultObj != null) {
						msg = resultObj;
					}
					
					mActionCallBack.onActionResult(resultCode, msg);
				}
			}
			
		});
		
		// 并行处理任务
		if (TelephoneUtil.hasHoneycomb()) {
            mBaseAsyncTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, 
            		new Void[0]);
        } else {
            mBaseAsyncTask.execute(new Void[0]);
        }
	}
	
	/**
	 * Only a task whose status is not FINISHED is cancelled, through PayAsyncTask.onCancel. A null
	 * field means no request has been started yet.
	 */
	public void cancelTask(){
		if (mBaseAsyncTask != null && mBaseAsyncTask.getStatus() != AsyncTask.Status.FINISHED){
			mBaseAsyncTask.onCancel();
		}
	}

}
