/*
 * Text view that counts down from 60 seconds once started, showing the remaining seconds and
 * staying disabled until the count ends or stopRun is called. run reposts itself on the view once
 * a second. starRun and stopRun both remove pending runs first, so only one countdown is ever
 * active.
 */
package com.solvolix.deep19196.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * 获取验证码按钮：60秒倒计时，期间不可点击
 */
public class TimeTextView extends TextView implements Runnable {

    private static final int TOTAL_SECONDS = 60;

    private int mSeconds;
    // 倒计时前的文本，结束后恢复
    private CharSequence mOriginalText;

    public TimeTextView(Context context) {
        super(context);
    }

    public TimeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 开始倒计时
     */
    public void starRun() {
        removeCallbacks(this);
        // The text is saved only when none is saved yet, so a restart mid-countdown does not store
        // the countdown text as the text to restore.
        if (mOriginalText == null) {
            mOriginalText = getText();
        }
        mSeconds = TOTAL_SECONDS;
        setEnabled(false);
        run();
    }

    @Override
    public void run() {
        // Starting from 60, the text shows 60 down to 1, one value per second; the run after 1
        // finds 0 and restores the button.
        if (mSeconds > 0) {
            setText(mSeconds + "秒后重发");
            mSeconds--;
            postDelayed(this, 1000);
        } else {
            stopRun();
        }
    }

    /**
     * 停止倒计时，恢复文本
     */
    public void stopRun() {
        removeCallbacks(this);
        if (mOriginalText != null) {
            setText(mOriginalText);
            mOriginalText = null;
        }
        setEnabled(true);
    }
}
