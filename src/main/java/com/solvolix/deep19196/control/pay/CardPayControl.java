/*
 * Shows server-supplied payment HTML by turning it into a data URL opened in WXGFWebActivity.
 */
package com.solvolix.deep19196.control.pay;

import android.content.Context;
import android.net.Uri;

import com.solvolix.deep19196.base.BaseControl;
import com.solvolix.deep19196.manager.TipManager;
import com.solvolix.deep19196.util.TelephoneUtil;

/**
 * 点卡支付：服务器返回的HTML页面作为data地址在WXGFWebActivity中打开
 */
public class CardPayControl extends BaseControl {

	private String mHtml;

	public CardPayControl(Context context, String html) {
		super(context);

		mHtml = html;
	}

	public void performPay() {
		// Uri.encode percent-escapes the markup, so "<a>" becomes "%3Ca%3E" and characters like
		// "#" or "%" cannot cut the URL short.
		TipManager.tipToWXGFWebActivity(TelephoneUtil.scanForActivity(mContext),
				"data:text/html;charset=utf-8," + Uri.encode(mHtml));
	}

}
