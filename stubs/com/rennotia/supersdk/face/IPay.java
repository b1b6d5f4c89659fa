// Stand-in for the super SDK (the host that loads this channel): the payment a channel implements.
package com.rennotia.supersdk.face;

import android.app.Activity;

import com.rennotia.supersdk.callback.YLPayCallBack;
import com.rennotia.supersdk.model.params.PayParams;

public interface IPay {
    void Pay(Activity activity, PayParams payParams, YLPayCallBack callBack);
}
