/*
 * Broadcast receiver that removes the floating ball when the system closes dialogs because the
 * Home key was pressed. Other reasons for the same broadcast are ignored.
 */
package com.solvolix.deep19196.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.solvolix.deep19196.manager.FloatWindowManager;

/**
 * Home键监听：按下Home键时释放悬浮窗
 */
public class HomeListenerReceiver extends BroadcastReceiver {

    private static HomeListenerReceiver mInstance;

    /**
     * Unlike getInstance, this never creates the receiver, so it returns null until getInstance
     * has run.
     */
    public static HomeListenerReceiver getHomeListenerReceiver() {
        return mInstance;
    }

    public static HomeListenerReceiver getInstance() {
        if (mInstance == null) {
            mInstance = new HomeListenerReceiver();
        }
        return mInstance;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (Intent.ACTION_CLOSE_SYSTEM_DIALOGS.equals(intent.getAction())
                && "homekey".equals(intent.getStringExtra("reason"))) {
            FloatWindowManager.getInstance().releaseAllViews();
        }
    }
}
