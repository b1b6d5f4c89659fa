// Stand-in for the super SDK (the host that loads this channel): the lifecycle hooks a channel implements.
package com.rennotia.supersdk.face;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;

public interface IAppLife {
    void onCreate(Activity activity);

    void onStart(Activity activity);

    void onRestart(Activity activity);

    void onResume(Activity activity);

    void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data);

    void onDestroy(Activity activity);

    void onPause(Activity activity);

    void onStop(Activity activity);

    void onNewIntent(Activity activity, Intent intent);

    void onBackPressed();

    void appOnCreate(Application application);

    void onConfigurationChanged(Application application, Configuration configuration);

    void appAttachBaseContext(Application application, Context context);
}
