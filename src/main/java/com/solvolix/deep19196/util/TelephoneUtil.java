/*
 * Device helpers: hiding the soft keyboard, reading the SDK level, and finding the Activity behind
 * a Context.
 */
package com.solvolix.deep19196.util;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Build;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * 设备工具
 */
public class TelephoneUtil {

    public static void closeKeyBoard(Context context, View view) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Hides the keyboard tied to the view's window, so the view must be attached to a window
        // for this to have any effect.
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    public static int getAndroidSDKVersion() {
        return Build.VERSION.SDK_INT;
    }

    public static boolean hasHoneycomb() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB;
    }

    // 从Context中找出所在的Activity，找不到返回null
    public static Activity scanForActivity(Context context) {
        // Walks down nested ContextWrappers through their base contexts until an Activity appears.
        // A context with no Activity in its chain, such as the Application, yields null.
        if (context instanceof Activity) {
            return (Activity) context;
        } else if (context instanceof ContextWrapper) {
            return scanForActivity(((ContextWrapper) context).getBaseContext());
        }
        return null;
    }
}
