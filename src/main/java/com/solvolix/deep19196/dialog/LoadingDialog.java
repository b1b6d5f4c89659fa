/*
 * Shows a cancellable loading dialog with an animated image and an optional hint, inflating its
 * layout and finding its views by resource name. Text set before the views exist is kept in
 * mMessage and applied in onCreate, so setMessage may be called before or after the dialog is
 * shown.
 */
package com.solvolix.deep19196.dialog;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.solvolix.deep19196.base.BaseNothingDialog;
import com.solvolix.deep19196.resource.ReflectResource;
import com.rennotia.fixpatch.AntilazyLoad;

/**
 * 加载中弹框，返回键可取消
 */
public class LoadingDialog extends BaseNothingDialog {

    private View contentView;
    private ImageView mImageLoading;
    private TextView mTvHint;
    // 显示前设置的文本，创建视图时再显示
    private CharSequence mMessage;

    public LoadingDialog(Context context) {
        super(context);
        if (Boolean.FALSE) {
            System.out.println(AntilazyLoad.class);
        }
        setCancelable(true);
        setCanceledOnTouchOutside(false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        contentView = ReflectResource.getInstance(mContext).getLayoutView("yl_dialog_loading");
        setContentView(contentView);
        mTvHint = (TextView) ReflectResource.getInstance(mContext).getWidgetView(contentView, "loading_tv_hint");
        mImageLoading = (ImageView) ReflectResource.getInstance(mContext).getWidgetView(contentView, "loading_img");
        ((AnimationDrawable) mImageLoading.getBackground()).start();
        if (mMessage != null) {
            mTvHint.setText(mMessage);
        }
    }

    @Override
    public void setMessage(CharSequence message) {
        mMessage = message;
        // Before onCreate mTvHint is null, so only the stored text changes; afterwards the label
        // is also updated at once.
        if (mTvHint != null) {
            mTvHint.setText(message);
        }
    }

    public void setMessage(int resId) {
        setMessage(mContext.getText(resId));
    }
}
