/*
 * Keeps the Context that each controller subclass is built with.
 */
package com.solvolix.deep19196.base;

import android.content.Context;

/**
 * 控制器基类
 */
public class BaseControl {

    protected Context mContext;

    public BaseControl(Context context) {
        mContext = context;
    }
}
