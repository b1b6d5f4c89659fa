// Stand-in for the Alipay SDK's PayTask (billing): answers unpaid; only a test's own call sets another answer.
package com.alipay.sdk.app;

import android.app.Activity;

public class PayTask {
    public static final String UNPAID = "resultStatus={6001};memo={用户取消};result={}";
    private static String nextResult;

    public PayTask(Activity activity) {
    }

    /** For tests: the answer of the next pay call only. */
    public static synchronized void setNextResult(String result) {
        nextResult = result;
    }

    /**
     * Ignores both arguments; Alipay's real pay() runs a payment flow first.
     */
    public String pay(String orderInfo, boolean showLoading) {
        synchronized (PayTask.class) {
            String result = nextResult == null ? UNPAID : nextResult;
            nextResult = null;
            return result;
        }
    }
}
