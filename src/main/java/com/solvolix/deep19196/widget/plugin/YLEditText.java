/*
 * EditText subclass that adds nothing beyond the two standard constructors for code and XML
 * inflation.
 */
package com.solvolix.deep19196.widget.plugin;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * 输入框
 */
public class YLEditText extends EditText {

    public YLEditText(Context context) {
        super(context);
    }

    public YLEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
