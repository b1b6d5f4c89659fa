/*
 * Hands payment requests to DKPSDK, which checks the username against the logged-in user before
 * calling YLSYGame.
 */
package com.rennotia.bridgedeep19196;

import android.app.Activity;

import com.rennotia.supersdk.callback.YLPayCallBack;
import com.rennotia.supersdk.face.IPay;
import com.rennotia.supersdk.model.params.PayParams;

public class DKPPay implements IPay {
    @Override
    public void Pay(Activity activity, PayParams payParams, YLPayCallBack ylPayCallBack) {
        DKPSDK.getInstance().pay(activity,payParams,ylPayCallBack);
    }
}
