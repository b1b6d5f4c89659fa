/*
 * Logs under one tag at error, info or debug level, and writes nothing while
 * SwitchConstants.LOG_SWITCH is off.
 */
package com.solvolix.deep19196.util;

import android.util.Log;

import com.solvolix.deep19196.constant.SwitchConstants;

/**
 * 日志：仅在SwitchConstants.LOG_SWITCH打开时输出
 */
public class LogUtil {

    private static final String TAG = "YLSY";

    public static void e(String msg) {
        if (SwitchConstants.LOG_SWITCH) {
            // String.valueOf turns a null message into "null", because Log rejects a null message.
            Log.e(TAG, String.valueOf(msg));
        }
    }

    public static void out(String msg) {
        if (SwitchConstants.LOG_SWITCH) {
            Log.i(TAG, String.valueOf(msg));
        }
    }

    public static void debugOut(String msg) {
        if (SwitchConstants.LOG_SWITCH) {
            Log.d(TAG, String.valueOf(msg));
        }
    }
}
