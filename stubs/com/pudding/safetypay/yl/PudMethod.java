// Stand-in for the PUD safe-pay plug-in SDK (billing): starts a payment; keeps the last params and pays nothing.
package com.pudding.safetypay.yl;

import android.app.Activity;

import com.pudding.safetypay.bean.PudBaseParams;
import com.pudding.safetypay.bean.PudTencentParams;
import com.pudding.safetypay.bean.PudWFTParams;
import com.pudding.safetypay.bean.PudWechatParams;

public class PudMethod {
    private static PudMethod method;
    private PudBaseParams lastParams;

    public static synchronized PudMethod getMethod() {
        if (method == null) {
            method = new PudMethod();
        }
        return method;
    }

    public void start(Activity activity, PudTencentParams params) {
        lastParams = params;
    }

    public void start(Activity activity, PudWFTParams params) {
        lastParams = params;
    }

    public void start(Activity activity, PudWechatParams params) {
        lastParams = params;
    }

    public PudBaseParams getLastParams() {
        return lastParams;
    }
}
