/*
 * Drives a payment from choosing the method to opening the matching channel. pay maps the
 * wrapper's pay method to the class the server reply should be parsed into, then asks a new
 * GetPayParamsControl for the parameters. The reply reaches getPayParamsCallBack, where codes 4,
 * 5, 6 and 3 lead to voucher success, channel launch, failure and cancel. On code 5, paySuccess
 * branches on the pay method again and hands the parameters to that channel's control. Failures,
 * cancels and some channel outcomes are reported to the caller's ActionCallBack as 6, 3 or 5.
 */
package com.solvolix.deep19196.control.pay;

import android.content.Context;

import com.solvolix.deep19196.base.BaseControl;
import com.solvolix.deep19196.bean.PayInfoWrapper;
import com.solvolix.deep19196.bean.response.ResultWrapper;
import com.solvolix.deep19196.bean.response.pay.AliPayParamsResponse;
import com.solvolix.deep19196.bean.response.pay.PayParamsResponse;
import com.solvolix.deep19196.bean.response.pay.SFTPayParamsResponse;
import com.solvolix.deep19196.bean.response.pay.WXGFH5PayParamsResponse;
import com.solvolix.deep19196.bean.response.pay.WXGFPayParamsResponse;
import com.solvolix.deep19196.bean.response.pay.WXWFTPayParamsResponse;
import com.solvolix.deep19196.bean.response.pay.WXXYTPayParamsResponse;
import com.solvolix.deep19196.callback.function.ActionCallBack;
import com.solvolix.deep19196.constant.PayTypeConstans;
import com.solvolix.deep19196.manager.DialogManager;
import com.solvolix.deep19196.util.ToastUtil;

public class PayControl extends BaseControl {
	
	/**
	 * Kept from pay so that paySuccess, which runs later in the callback, branches on the same pay
	 * method and can read the order id.
	 */
	private PayInfoWrapper mPayInfoWrapper;
	
	private ActionCallBack mActionCallBack;
	
	private GetPayParamsControl mGetPayParamsControl;

	public PayControl(Context context) {
		super(context);
	}
	
	public void pay(PayInfoWrapper infoWrapper, ActionCallBack actionCallBack) {		
		mPayInfoWrapper = infoWrapper;
		mActionCallBack = actionCallBack;
		
		// The default parse target; LBPAY keeps it because its branch leaves cls unchanged.
		Class<?> cls = PayParamsResponse.class;
				
		// Stops a still-running parameter request from an earlier pay call before a new request
		// starts.
		cancelTask();
		
		// 获取参数
		if (mPayInfoWrapper.getPayMethod() == PayTypeConstans.ALIPAY) {
			cls = AliPayParamsResponse.class;
		} else if (mPayInfoWrapper.getPayMethod() == PayTypeConstans.SFTPAY) {
			cls = SFTPayParamsResponse.class;
		} else if (mPayInfoWrapper.getPayMethod() == PayTypeConstans.CARDPAY) {
			// CARDPAY and MSF take the raw reply as a String, which payToCard and payToCMBC
			// expect.
			cls = String.class;
		} else if (mPayInfoWrapper.getPayMethod() == PayTypeConstans.MSF) {
			cls = String.class;
		} else if (mPayInfoWrapper.getPayMethod() == PayTypeConstans.WXXYT) {
			cls = WXXYTPayParamsResponse.class;
		} else if (mPayInfoWrapper.getPayMethod() == PayTypeConstans.WXGF) {
			cls = WXGFPayParamsResponse.class;
		} else if (mPayInfoWrapper.getPayMethod() == PayTypeConstans.WXWFTAPP) {
			cls = WXWFTPayParamsResponse.class;
		} else if (mPayInfoWrapper.getPayMethod() == PayTypeConstans.WXGFH5) {
			cls = WXGFH5PayParamsResponse.class;
		} else if (mPayInfoWrapper.getPayMethod() == PayTypeConstans.LBPAY) {
		} else {			
			// An unsupported method ends here: the loading dialog closes, a toast is shown, no
			// request is made, and the caller's callback is never called.
			DialogManager.getInstance().closeLoadingDialog();
			
			ToastUtil.showToast("\u5f53\u524d\u5145\u503c\u65b9\u5f0f\u672a\u5f00\u901a\uff0c\u8bf7\u5c1d\u8bd5\u5176\u4ed6\u5145\u503c\u65b9\u5f0f", mContext);
			
			return;
		}
		
		mGetPayParamsControl = new GetPayParamsControl(mContext);
		mGetPayParamsControl.getPayParams(mPayInfoWrapper, cls, getPayParamsCallBack);
	}
	
	public void cancelTask() {
		if (mGetPayParamsControl != null) {
			mGetPayParamsControl.cancelTask();
		}
	}
	
	private ActionCallBack getPayParamsCallBack = new ActionCallBack() {
		
		@Override
		public void onActionResult(int responseCode, Object resultObject) {
			// Any other code is ignored, so the caller hears nothing for it.
			if (responseCode == 4) {
				voucherPaySuccess();
			} else if (responseCode == 5) {
				paySuccess(resultObject);
			} else if (responseCode == 6) {
				payFail(resultObject);
			} else if (responseCode == 3) {
				payCancel(resultObject);
			}
		}
	};
	
	/**
	 * A voucher payment needs no channel, so the caller gets code 5 with no result object.
	 */
	private void voucherPaySuccess() {
		if (mActionCallBack != null) {
			mActionCallBack.onActionResult(5, null);
		}
	}
	
	/**
	 * resultObject is cast to the type that pay chose for the same method, for example
	 * AliPayParamsResponse for ALIPAY. The three branches that hand off to a Pud control close the
	 * loading dialog first. A method that matches no branch does nothing.
	 */
	private void paySuccess(Object resultObject) {
		if (mPayInfoWrapper.getPayMethod() == PayTypeConstans.ALIPAY) {
			payToAlipay((AliPayParamsResponse)resultObject);
		} else if (mPayInfoWrapper.getPayMethod() == PayTypeConstans.SFTPAY) {
			payToSFT((SFTPayParamsResponse)resultObject);
		} else if (mPayInfoWrapper.getPayMethod() == PayTypeConstans.LBPAY) {
			payToLB(resultObject);
		} else if (mPayInfoWrapper.getPayMethod() == PayTypeConstans.CARDPAY) {
			payToCard((String)resultObject);
		} else if (mPayInfoWrapper.getPayMethod() == PayTypeConstans.MSF) {
			payToCMBC((String)resultObject);
		} else if (mPayInfoWrapper.getPayMethod() == PayTypeConstans.WXXYT) {			 
			DialogManager.getInstance().closeLoadingDialog();
			
			payToWXXTT((WXXYTPayParamsResponse)resultObject, mPayInfoWrapper.getOrder());
		} else if (mPayInfoWrapper.getPayMethod() == PayTypeConstans.WXGF) {
			DialogManager.getInstance().closeLoadingDialog();
			
			payToWXGF((WXGFPayParamsResponse)resultObject, mPayInfoWrapper.getOrder());
		} else if (mPayInfoWrapper.getPayMethod() == PayTypeConstans.WXWFTAPP) {
			DialogManager.getInstance().closeLoadingDialog();
			
			payToWXWFT((WXWFTPayParamsResponse)resultObject, mPayInfoWrapper.getOrder());
		} else if (mPayInfoWrapper.getPayMethod() == PayTypeConstans.WXGFH5) {
			payToWXGFTH5((WXGFH5PayParamsResponse)resultObject);
		}
	}
	
	/**
	 * Shows either the String itself or the ResultWrapper's errcMsg. Any other type shows no
	 * toast, but the caller is still told 6.
	 */
	private void payFail(Object resultObject) {
		if (resultObject instanceof String) {
			ToastUtil.showToast((String)resultObject, mContext);
		} else if (resultObject instanceof ResultWrapper) {
			ToastUtil.showToast(((ResultWrapper)resultObject).getErrcMsg(), mContext);
		}
		
		if (mActionCallBack != null) {
			mActionCallBack.onActionResult(6, null);
		}
	}
	
	/**
	 * Only a String result is shown; the caller is told 3 either way.
	 */
	private void payCancel(Object resultObject) {
		if (resultObject instanceof String) {
			ToastUtil.showToast((String)resultObject, mContext);
		}
		
		if (mActionCallBack != null) {
			mActionCallBack.onActionResult(3, null);
		}
	}
	
	private void payToAlipay(AliPayParamsResponse paramsResponse) {
		AlipayControl alipayControl = new AlipayControl(mContext, paramsResponse, 
				new ActionCallBack() {
					
					@Override
					public void onActionResult(int responseCode, Object resultObject) {
						// Alipay results are relayed unchanged, so the caller receives code 1 with
						// the status text from AlipayControl.
						mActionCallBack.onActionResult(responseCode, resultObject);
					}
				});
		alipayControl.performPay();
	}
	
	private void payToCMBC(String paramsResponse) {
		CMBCPayControl cmbcPayControl = new CMBCPayControl(mContext, paramsResponse);
		cmbcPayControl.performPay();
	}
	
	private void payToSFT(SFTPayParamsResponse paramsResponse) {
		SFTPayControl sftPayControl = new SFTPayControl(mContext, paramsResponse);
		sftPayControl.performPay();
	}
	
	private void payToCard(String url) {
		// Spaces are removed only for this check, so markup written as "< html >" still matches;
		// the unmodified url is passed on.
		String compact = url.replaceAll(" ", "");
		if (compact.contains("<html>") && compact.contains("</html>")) {
			CardPayControl cardPayControl = new CardPayControl(mContext, url);
			cardPayControl.performPay();
		} else {
			ToastUtil.showToast("\u652f\u4ed8\u5931\u8d25\uff0c\u8bf7\u7a0d\u540e\u91cd\u8bd5", mContext);
			mActionCallBack.onActionResult(6, null);
		}
	}
	
	private void payToLB(Object paramsResponse) {
		ResultWrapper response = (ResultWrapper)paramsResponse;
		// Success only when the state equals the string "1". A null response or any other state
		// reports 6.
		if (response != null && response.getState().equals("1")) {
			mActionCallBack.onActionResult(5, null);
		} else {
			mActionCallBack.onActionResult(6, null);
		}
	}
	
	private void payToWXXTT(WXXYTPayParamsResponse paramsResponse, String orderId) {
		WXXYTPayControl wxPayControl = new WXXYTPayControl(mContext, paramsResponse);
		// The order id comes from the stored wrapper, not from the server response.
		wxPayControl.performPay(orderId);
	}
	
	private void payToWXGF(WXGFPayParamsResponse paramsResponse, String orderId) {
		WXGFPayControl wxPayControl = new WXGFPayControl(mContext, paramsResponse);
		wxPayControl.performPay(orderId);
	}
	
	private void payToWXWFT(WXWFTPayParamsResponse paramsResponse, String orderId) {
		WXWFTPayControl wxPayControl = new WXWFTPayControl(mContext, paramsResponse);
		wxPayControl.performPay(orderId);
	}
	
	private void payToWXGFTH5(WXGFH5PayParamsResponse paramsResponse) {
		// Only the pay URL is taken from the response.
		WXGFH5PayControl payControl = new WXGFH5PayControl(mContext, paramsResponse.getPayUrl());
		payControl.performPay();
	}

}
