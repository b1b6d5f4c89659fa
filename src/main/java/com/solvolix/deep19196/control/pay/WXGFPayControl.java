/*
 * Hands one set of server-supplied payment parameters to the PudMethod library. performPay fills a
 * PudTencentParams with a fixed channel type, the app package name, the order id and a screen
 * orientation. It then copies seven fields from the response and starts the payment on mContext as
 * an Activity.
 */
package com.solvolix.deep19196.control.pay;

import android.app.Activity;
import android.content.Context;

import com.pudding.safetypay.PudSafePayConstans;
import com.pudding.safetypay.bean.PudTencentParams;
import com.pudding.safetypay.yl.PudMethod;
import com.solvolix.deep19196.base.BaseControl;
import com.solvolix.deep19196.bean.ScreenType;
import com.solvolix.deep19196.bean.response.pay.WXGFPayParamsResponse;
import com.solvolix.deep19196.constant.YLSYSContants;

public class WXGFPayControl extends BaseControl {

	private WXGFPayParamsResponse mPayParamsResponse;

	public WXGFPayControl(Context context,
			WXGFPayParamsResponse payParamsResponse) {
		super(context);

		mPayParamsResponse = payParamsResponse;
	}

	public void performPay(String juheOrderId) {
		PudMethod method = PudMethod.getMethod();
		PudTencentParams params = new PudTencentParams();
		// Each Pud control sets its own fixed channel type: 10001 in WXXYT, 10002 here, and 10003
		// in WXWFT.
		params.setJhPayChannelType("10002");
		params.setJhPackageName(mContext.getPackageName());
		params.setJuhe_orderId(juheOrderId);

		// Landscape only when SCREEN_TYPE equals SCREEN_LAND; any other value gives portrait.
		if (YLSYSContants.SCREEN_TYPE == ScreenType.SCREEN_LAND) {
			params.setJuhe_screentype(PudSafePayConstans.SCREEN_TYPE_LANDSCAPE);
		} else {
			params.setJuhe_screentype(PudSafePayConstans.SCREEN_TYPE_PORTRAIT);
		}

		// Copied one for one and unchecked, so null getter results reach PudTencentParams as they
		// are.
		params.setAppId(mPayParamsResponse.getAppId());
		params.setPartnerId(mPayParamsResponse.getPartnerId());
		params.setPrepayId(mPayParamsResponse.getPrepayId());
		params.setPackageValue(mPayParamsResponse.getPackageValue());
		params.setNonceStr(mPayParamsResponse.getNonceStr());
		params.setTimeStamp(mPayParamsResponse.getTimeStamp());
		params.setSign(mPayParamsResponse.getSign());

		// mContext must be an Activity, or the cast throws ClassCastException.
		method.start((Activity) mContext, params);
	}

}
