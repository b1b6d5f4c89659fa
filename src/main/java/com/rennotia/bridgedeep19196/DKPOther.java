/*
 * Exit, version and user queries all go to DKPSDK, which asks YLSYGame. The game id, user name and
 * token come from YLSYGame's current user info and are empty strings while it has none.
 */
package com.rennotia.bridgedeep19196;

import android.content.Context;

import com.rennotia.supersdk.callback.YLExitCallBack;
import com.rennotia.supersdk.face.IOther;

public class DKPOther implements IOther {
    @Override
    public void exit(Context context, YLExitCallBack ylExitCallBack) {
        DKPSDK.getInstance().exit(context,ylExitCallBack);
    }

    @Override
    public String getSDKVersion() {
        return DKPSDK.getInstance().getSDKVersion();
    }

    @Override
    public String getFixSDKVersion() {
        return DKPSDK.getInstance().getFixSDKVersion();
    }

    @Override
    public String getGameId() {
        return DKPSDK.getInstance().getGameId();
    }

    @Override
    public String getUserName() {
        return DKPSDK.getInstance().getUserName();
    }

    @Override
    public String getToken() {
        return DKPSDK.getInstance().getToken();
    }
}
