/*
 * Starts a PudMethod payment from a PudWFTParams holding a fixed channel type, the app package
 * name, the order id, a screen orientation and the server's token id, launched on mContext as an
 * Activity.
 */
package com.solvolix.deep19196.control.pay;

import android.app.Activity;
import android.content.Context;

import com.pudding.safetypay.PudSafePayConstans;
import com.pudding.safetypay.bean.PudWFTParams;
import com.pudding.safetypay.yl.PudMethod;
import com.solvolix.deep19196.base.BaseControl;
import com.solvolix.deep19196.bean.ScreenType;
import com.solvolix.deep19196.bean.response.pay.WXWFTPayParamsResponse;
import com.solvolix.deep19196.constant.YLSYSContants;

public class WXWFTPayControl extends BaseControl {

	private WXWFTPayParamsResponse mPayParamsResponse;

	public WXWFTPayControl(Context context,
			WXWFTPayParamsResponse payParamsResponse) {
		super(context);

		mPayParamsResponse = payParamsResponse;
	}

	public void performPay(String juheOrderId) {
		PudMethod method = PudMethod.getMethod();
		PudWFTParams params = new PudWFTParams();
		params.setJhPayChannelType("10003");
		params.setJhPackageName(mContext.getPackageName());
		params.setJuhe_orderId(juheOrderId);

		// Landscape only when SCREEN_TYPE equals SCREEN_LAND; any other value gives portrait.
		if (YLSYSContants.SCREEN_TYPE == ScreenType.SCREEN_LAND) {
			params.setJuhe_screentype(PudSafePayConstans.SCREEN_TYPE_LANDSCAPE);
		} else {
			params.setJuhe_screentype(PudSafePayConstans.SCREEN_TYPE_PORTRAIT);
		}

		// Unlike the other two Pud controls, only the token id is taken from the server response.
		params.setTokenid(mPayParamsResponse.getTokenid());

		// mContext must be an Activity, or the cast throws ClassCastException.
		method.start((Activity) mContext, params);
	}

}
