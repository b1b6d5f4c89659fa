/*
 * Dialog with no title and a transparent window, so only the subclass layout's own background
 * shows. setMessage does nothing here, and subclasses that show text override it.
 */
package com.solvolix.deep19196.base;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Window;

import com.rennotia.fixpatch.AntilazyLoad;

/**
 * 无标题、透明背景的弹框，内容由布局自带背景
 */
public class BaseNothingDialog extends Dialog {

    protected Context mContext;

    public BaseNothingDialog(Context context) {
        super(context);
        if (Boolean.FALSE) {
            System.out.println(AntilazyLoad.class);
        }
        this.mContext = context;
        // Must be requested before content is set, so it is done in the constructor.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    /**
     * 设置提示文本，由子类实现
     */
    public void setMessage(CharSequence message) {
    }
}
