/*
 * Opens the H5 payment page by giving the stored URL and the Activity that
 * TelephoneUtil.scanForActivity finds from mContext to TipManager.tipToWXGFWebActivity.
 */
package com.solvolix.deep19196.control.pay;

import android.content.Context;

import com.solvolix.deep19196.base.BaseControl;
import com.solvolix.deep19196.manager.TipManager;
import com.solvolix.deep19196.util.TelephoneUtil;

public class WXGFH5PayControl extends BaseControl {
	
	private String payUrl;

	public WXGFH5PayControl(Context context, String url) {
		super(context);
		
		payUrl = url;
	}
	
	public void performPay() {		
		TipManager.tipToWXGFWebActivity(TelephoneUtil.scanForActivity(mContext), payUrl);
	}

}
