/*
 * Every subclass registers with YLActivityManager when created and unregisters when destroyed, and
 * in onCreate gets the orientation and fullscreen mode that YLSYSContants configures. Subclasses
 * call super.onCreate before setting their content, so these window settings come first.
 */
package com.solvolix.deep19196.base;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.WindowManager;

import com.solvolix.deep19196.bean.ScreenType;
import com.solvolix.deep19196.constant.YLSYSContants;
import com.solvolix.deep19196.manager.YLActivityManager;

/**
 * Activity基类：登记到YLActivityManager，按配置设置横竖屏与全屏
 */
public class BaseActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        YLActivityManager.getInstance().addActivity(this);
        // Only SCREEN_LAND gives landscape; every other value gives portrait.
        if (YLSYSContants.SCREEN_TYPE == ScreenType.SCREEN_LAND) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        if (YLSYSContants.FULL_SCREEN) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
    }

    @Override
    protected void onDestroy() {
        // Unregistered before super.onDestroy, so the manager no longer lists an activity that is
        // being destroyed.
        YLActivityManager.getInstance().removeActivity(this);
        super.onDestroy();
    }
}
