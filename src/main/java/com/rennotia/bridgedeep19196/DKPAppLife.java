/*
 * Implements the IAppLife lifecycle hooks, but only onResume and onPause do any work. Both go
 * through the shared DKPSDK instance to YLSYGame: the float window is shown when an activity
 * resumes and closed when it pauses. Every other hook, including the application-level ones, is
 * left empty.
 */
package com.rennotia.bridgedeep19196;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;

import com.rennotia.supersdk.face.IAppLife;

public class DKPAppLife implements IAppLife {
    @Override
    public void onCreate(Activity activity) {

    }

    @Override
    public void onStart(Activity activity) {

    }

    @Override
    public void onRestart(Activity activity) {

    }

    /**
     * Pairs with onPause: each resume asks for the window again for this activity, so a pause
     * followed by a resume brings it back.
     */
    @Override
    public void onResume(Activity activity) {
        //显示悬浮球
        DKPSDK.getInstance().showFloatView(activity);
    }


    @Override
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {

    }

    @Override
    public void onDestroy(Activity activity) {

    }

    @Override
    public void onPause(Activity activity) {
        //关闭悬浮球
        DKPSDK.getInstance().closeFloatView(activity);
    }

    @Override
    public void onStop(Activity activity) {

    }

    @Override
    public void onNewIntent(Activity activity, Intent intent) {

    }

    @Override
    public void onBackPressed() {

    }

    @Override
    public void appOnCreate(Application application) {

    }

    @Override
    public void onConfigurationChanged(Application application, Configuration configuration) {

    }

    @Override
    public void appAttachBaseContext(Application application, Context context) {

    }

}
