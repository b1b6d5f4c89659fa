/*
 * Passes the auth request and the status query straight to DKPSDK; isAuthed ends up reporting
 * YLSYGame's initialization flag.
 */
package com.rennotia.bridgedeep19196;

import android.content.Context;

import com.rennotia.supersdk.callback.YLAuthCallBack;
import com.rennotia.supersdk.face.IAuth;

public class DKPAuth implements IAuth {

    @Override
    public void auth(Context context, YLAuthCallBack ylAuthCallBack) {
        DKPSDK.getInstance().auth(context,ylAuthCallBack);
    }

    @Override
    public boolean isAuthed() {
        return DKPSDK.getInstance().isAuthed();
    }
}
