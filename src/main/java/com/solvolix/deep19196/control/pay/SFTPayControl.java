/*
 * Opens the payment page address from an SFTPayParamsResponse in WXGFWebActivity when performPay
 * is called.
 */
package com.solvolix.deep19196.control.pay;

import android.content.Context;

import com.solvolix.deep19196.base.BaseControl;
import com.solvolix.deep19196.bean.response.pay.SFTPayParamsResponse;
import com.solvolix.deep19196.manager.TipManager;
import com.solvolix.deep19196.util.TelephoneUtil;

/**
 * 盛付通支付：在WXGFWebActivity中打开支付地址payUrl
 */
public class SFTPayControl extends BaseControl {

	private SFTPayParamsResponse mPayParamsResponse;

	public SFTPayControl(Context context, SFTPayParamsResponse payParamsResponse) {
		super(context);

		mPayParamsResponse = payParamsResponse;
	}

	public void performPay() {
		// The address is read at call time and passed unchanged; a null response object here
		// throws.
		TipManager.tipToWXGFWebActivity(TelephoneUtil.scanForActivity(mContext), mPayParamsResponse.getPayUrl());
	}

}
