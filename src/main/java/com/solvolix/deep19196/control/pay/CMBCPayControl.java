/*
 * Reuses CardPayControl's performPay unchanged, adding only a constructor.
 */
package com.solvolix.deep19196.control.pay;

import android.content.Context;

/**
 * MSF支付：与点卡支付相同，打开服务器返回的HTML页面
 */
public class CMBCPayControl extends CardPayControl {

	public CMBCPayControl(Context context, String html) {
		super(context, html);
	}

}
