/*
 * Dialog that always uses the framework's fullscreen theme without a title bar, keeping the
 * Context for subclasses.
 */
package com.solvolix.deep19196.base;

import android.app.Dialog;
import android.content.Context;

import com.rennotia.fixpatch.AntilazyLoad;

/**
 * 全屏无标题弹框
 */
public class BaseFullScreenDialog extends Dialog {

    protected Context mContext;

    public BaseFullScreenDialog(Context context) {
        // The theme is fixed here; subclasses cannot choose another through this constructor.
        super(context, android.R.style.Theme_NoTitleBar_Fullscreen);
        if (Boolean.FALSE) {
            System.out.println(AntilazyLoad.class);
        }
        this.mContext = context;
    }
}
