/*
 * Starts a PudMethod payment from a PudWechatParams. The params are filled with a fixed channel
 * type, the app package name, the order id and a screen orientation from
 * YLSYSContants.SCREEN_TYPE. The order fields that the server response supplies are copied in one
 * for one, and the payment is then started on mContext as an Activity.
 */
package com.solvolix.deep19196.control.pay;

import android.app.Activity;
import android.content.Context;

import com.pudding.safetypay.PudSafePayConstans;
import com.pudding.safetypay.bean.PudWechatParams;
import com.pudding.safetypay.yl.PudMethod;
import com.solvolix.deep19196.base.BaseControl;
import com.solvolix.deep19196.bean.ScreenType;
import com.solvolix.deep19196.bean.response.pay.WXXYTPayParamsResponse;
import com.solvolix.deep19196.constant.YLSYSContants;

public class WXXYTPayControl extends BaseControl {

	private WXXYTPayParamsResponse mPayParamsResponse;

	public WXXYTPayControl(Context context,
			WXXYTPayParamsResponse payParamsResponse) {
		super(context);

		mPayParamsResponse = payParamsResponse;
	}

	public void performPay(String juheOrderId) {
		PudMethod method = PudMethod.getMethod();
		PudWechatParams params = new PudWechatParams();
		params.setJhPayChannelType("10001");
		params.setJhPackageName(mContext.getPackageName());
		params.setJuhe_orderId(juheOrderId);

		// Landscape only when SCREEN_TYPE equals SCREEN_LAND; any other value gives portrait.
		if (YLSYSContants.SCREEN_TYPE == ScreenType.SCREEN_LAND) {
			params.setJuhe_screentype(PudSafePayConstans.SCREEN_TYPE_LANDSCAPE);
		} else {
			params.setJuhe_screentype(PudSafePayConstans.SCREEN_TYPE_PORTRAIT);
		}

		// Fourteen fields are copied unchanged, including the response's own payChannelType. That
		// value is separate from the fixed channel type set above.
		params.setAppId(mPayParamsResponse.getAppId());
		params.setMhtOrderNo(mPayParamsResponse.getMhtOrderNo());
		params.setMhtOrderName(mPayParamsResponse.getMhtOrderName());
		params.setMhtOrderAmt(mPayParamsResponse.getMhtOrderAmt());
		params.setMhtOrderDetail(mPayParamsResponse.getMhtOrderDetail());
		params.setMhtOrderStartTime(mPayParamsResponse.getMhtOrderStartTime());
		params.setNotifyUrl(mPayParamsResponse.getNotifyUrl());
		params.setMhtOrderType(mPayParamsResponse.getMhtOrderType());
		params.setMhtCurrencyType(mPayParamsResponse.getMhtCurrencyType());
		params.setMhtCharset(mPayParamsResponse.getMhtCharset());
		params.setPayChannelType(mPayParamsResponse.getPayChannelType());
		params.setMhtSignType(mPayParamsResponse.getMhtSignType());
		params.setMsg(mPayParamsResponse.getMsg());
		params.setMhtSignature(mPayParamsResponse.getMhtSignature());

		// mContext must be an Activity, or the cast throws ClassCastException.
		method.start((Activity) mContext, params);
	}

}
