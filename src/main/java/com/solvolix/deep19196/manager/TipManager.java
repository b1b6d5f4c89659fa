/*
 * Static helpers that start the SDK's own activities from a caller's context. Each passes its
 * single argument as an intent extra under a fixed key: "order", "html" or "url".
 */
package com.solvolix.deep19196.manager;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.solvolix.deep19196.activity.PayCenterActivity;
import com.solvolix.deep19196.activity.WXGFWebActivity;
import com.solvolix.deep19196.activity.YXWebGameCenterActivity;
import com.solvolix.deep19196.bean.PayOrderInfo;

/**
 * 打开SDK的Activity
 */
public class TipManager {

    public static void tipToPayCenterActivity(Activity activity, PayOrderInfo order) {
        Intent intent = new Intent(activity, PayCenterActivity.class);
        // This putExtra overload requires PayOrderInfo to be Serializable or Parcelable, so the
        // order can travel inside the intent to PayCenterActivity.
        intent.putExtra("order", order);
        activity.startActivity(intent);
    }

    public static void tipToWXGFWebActivity(Activity activity, String url) {
        Intent intent = new Intent(activity, WXGFWebActivity.class);
        intent.putExtra("html", url);
        activity.startActivity(intent);
    }

    public static void tipToYXWebGameCenterActivity(Context context, String url) {
        Intent intent = new Intent(context, YXWebGameCenterActivity.class);
        intent.putExtra("url", url);
        context.startActivity(intent);
    }
}
