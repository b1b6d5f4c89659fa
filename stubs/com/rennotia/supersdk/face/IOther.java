// Stand-in for the super SDK (the host that loads this channel): exit and the info getters a channel implements.
package com.rennotia.supersdk.face;

import android.content.Context;

import com.rennotia.supersdk.callback.YLExitCallBack;

public interface IOther {
    void exit(Context context, YLExitCallBack callBack);

    String getSDKVersion();

    String getFixSDKVersion();

    String getGameId();

    String getUserName();

    String getToken();
}
