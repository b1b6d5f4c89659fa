/*
 * Abstract text source for the wheel: subclasses give the item count and each item's text, and
 * keep the Context they were built with.
 */
package com.solvolix.deep19196.widget.selecttimeutils;

import android.content.Context;

/**
 * 滚轮文本适配器
 */
public abstract class AbstractWheelTextAdapter {

    protected Context context;

    protected AbstractWheelTextAdapter(Context context) {
        this.context = context;
    }

    /**
     * 项目数
     */
    public abstract int getItemsCount();

    /**
     * 第index项的文本
     */
    public abstract CharSequence getItemText(int index);
}
