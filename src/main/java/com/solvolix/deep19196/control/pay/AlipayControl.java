/*
 * Runs one Alipay payment. The constructor stores the server-supplied order parameters and the
 * caller's callback. performPay builds a quoted key=value order string, hands it to the Alipay SDK
 * PayTask on a new thread, and posts the returned string to mHandler. The handler splits that
 * string on semicolons, takes the text inside the braces of the resultStatus entry, and reports it
 * to the callback with code 1. PayTask is built from mContext cast to Activity, so the context
 * must be an Activity.
 */
package com.solvolix.deep19196.control.pay;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.alipay.sdk.app.PayTask;
import com.solvolix.deep19196.base.BaseControl;
import com.solvolix.deep19196.bean.response.pay.AliPayParamsResponse;
import com.solvolix.deep19196.callback.function.ActionCallBack;

public class AlipayControl extends BaseControl {
	
	/**
	 * Created with the no-argument Handler constructor, so it binds to the Looper of the thread
	 * that constructs this object; that is where the worker thread's result is delivered.
	 */
	private Handler mHandler;
	
	private AliPayParamsResponse mAliPayParamsResponse;
	
	private ActionCallBack mActionCallBack;

	public AlipayControl(Context context, AliPayParamsResponse aliPayParamsResponse
			, ActionCallBack actionCallBack) {
		super(context);	
		
		mHandler = new Handler () {
			@Override
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				
				// msg.obj is the String that PayTask.pay returned on the worker thread. If it is
				// null, split throws, the catch absorbs it, and resultStatus stays empty.
				String result = (String)msg.obj;
			    String resultStatus = "";
		        	    
			    try {
			        // Example: "resultStatus={X};memo={}" splits into two entries, and only the
			        // first starts with resultStatus, so X is extracted. A later matching entry
			        // would overwrite an earlier one.
			        String[] resultParams = result.split(";");
			        for (String resultParam : resultParams) {
			            if (resultParam.startsWith("resultStatus")) {
			                resultStatus = gatValue(resultParam, "resultStatus");			                
			            }
			        }
			    } catch (Exception e) {
			        e.printStackTrace();
			    }

			    if (resultStatus != null) {
			        if (mActionCallBack != null) {
			        	// The extracted status is trimmed and passed as the result object; the
			        	// caller must interpret its value.
			        	mActionCallBack.onActionResult(1, resultStatus.trim());
					}
			    } else {
			    	if (mActionCallBack != null) {
			    		mActionCallBack.onActionResult(6, null);
					}
			    }
			}			
		};
		
		mAliPayParamsResponse = aliPayParamsResponse;
		mActionCallBack = actionCallBack;
	}
		
	/**
	 * Returns at once. The order string is built here on the calling thread, and only the finished
	 * string is read by the worker thread, which waits for PayTask.pay and then hands its result
	 * to mHandler.
	 */
	public void performPay() {		
		
        final String payParams = getPayParams();
        
        Thread payThread = new Thread() {
        	public void run() {
        			        			
        		PayTask alipay = new PayTask((Activity) mContext);
        		
        		String result = alipay.pay(payParams, true);

        		// The handler reads only obj, so no what code is set.
        		Message msg = new Message();
        		msg.obj = result;
        		
        		mHandler.sendMessage(msg);
        	}
        };
        
        payThread.start();
	}
	
	/**
	 * Joins each field as name="value" with &, in this fixed order: partner, total_fee,
	 * notify_url, seller_id, out_trade_no, subject, body, the constant service and payment_type,
	 * then _input_charset, sign and sign_type, with no trailing &. A null getter result is
	 * inserted as the text null.
	 */
	private String getPayParams() {
		String params = "";
		
        params =        
            "partner=" + "\"" + mAliPayParamsResponse.getPartner() + "\"";
        params += "&";
        params +=
            "total_fee=" + "\"" + mAliPayParamsResponse.getTotal_fee() + "\"";
        params += "&";
        params +=
            "notify_url=" + "\"" + mAliPayParamsResponse.getNotify_url() + "\"";
        params += "&";
        params +=
            "seller_id=" + "\"" + mAliPayParamsResponse.getSeller_id() + "\"";
        params += "&";
        params +=
            "out_trade_no=" + "\"" + mAliPayParamsResponse.getOut_trade_no() + "\"";
        params += "&";
        params +=
            "subject=" + "\"" + mAliPayParamsResponse.getSubject() + "\"";
        params += "&";
        params +=
            "body=" + "\"" + mAliPayParamsResponse.getBody() + "\"";
        params += "&";
        
        //以下为固定参数
        params +=
            "service=" + "\"mobile.securitypay.pay\"";
        params += "&";
        params +=
            "payment_type=" + "\"1\"";
        params += "&";
 
        params +=
            "_input_charset=" + "\"" + mAliPayParamsResponse.get_input_charset() + "\"";
        params += "&";
        params +=
        		"sign=" + "\"" + mAliPayParamsResponse.getSign() + "\"";
        params += "&";
 
        params +=
            "sign_type=" + "\"" + mAliPayParamsResponse.getSign_type() + "\"";
		
		return params;
	}
	
	/**
	 * Returns the text between the first "key={" and the first "}". Example: for content
	 * resultStatus={X}, the prefix length is 14, so the substring runs from 14 to 15 and gives X.
	 * If the prefix is absent, indexOf returns -1 and the start becomes the prefix length minus
	 * one. If there is no brace, or the end falls before the start, substring throws.
	 */
	private String gatValue(String content, String key) {
        String prefix = key + "={";
        return content.substring(content.indexOf(prefix) + prefix.length(),
                content.indexOf("}"));
    }

}
