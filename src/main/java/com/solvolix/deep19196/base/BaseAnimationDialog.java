/*
 * DialogFragment base class whose subclasses attach listeners when the view is created and detach
 * them when it is destroyed. customShow finds the Activity behind the given Context and shows the
 * dialog on its FragmentManager, and customDismiss closes it only while it is attached.
 */
package com.solvolix.deep19196.base;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.DialogFragment;
import android.app.FragmentManager;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.solvolix.deep19196.util.TelephoneUtil;
import com.rennotia.fixpatch.AntilazyLoad;

/**
 * 带进出动画的弹框（DialogFragment），显示在当前Activity的FragmentManager上
 */
@SuppressLint("ValidFragment")
public abstract class BaseAnimationDialog extends DialogFragment {

    /**
     * The Context given at construction; customShow relies on it leading to an Activity.
     */
    protected Context mContext;

    public BaseAnimationDialog(Context context) {
        if (Boolean.FALSE) {
            System.out.println(AntilazyLoad.class);
        }
        this.mContext = context;
    }

    /**
     * 视图创建后设置监听
     */
    public abstract void initListener();

    /**
     * 视图销毁时移除监听
     */
    public abstract void removeListener();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Theme 0 keeps the default dialog theme and only removes the title.
        setStyle(DialogFragment.STYLE_NO_TITLE, 0);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after the view exists, so subclasses can look up their widgets in initListener.
        initListener();
    }

    @Override
    public void onStart() {
        super.onStart();
        // 进出动画
        getDialog().getWindow().setWindowAnimations(android.R.style.Animation_Dialog);
    }

    @Override
    public void onDestroyView() {
        // Listeners are detached before the view is torn down by super.
        removeListener();
        super.onDestroyView();
    }

    /**
     * 显示在当前Activity上，添加立即执行
     */
    public void customShow() {
        Activity activity = TelephoneUtil.scanForActivity(mContext);
        FragmentManager fm = activity.getFragmentManager();
        // The simple class name is the fragment tag.
        show(fm, getClass().getSimpleName());
        // Runs the show transaction at once, so isAdded is true as soon as customShow returns.
        fm.executePendingTransactions();
    }

    /**
     * 已不在Activity上的弹框不再关闭
     */
    public void customDismiss() {
        // isAdded is false if the dialog was never shown or is already removed;
        // dismissAllowingStateLoss also works after the activity has saved its state.
        if (isAdded()) {
            dismissAllowingStateLoss();
        }
    }
}
