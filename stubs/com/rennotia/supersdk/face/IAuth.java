// Stand-in for the super SDK (the host that loads this channel): the authorization a channel implements.
package com.rennotia.supersdk.face;

import android.content.Context;

import com.rennotia.supersdk.callback.YLAuthCallBack;

public interface IAuth {
    void auth(Context context, YLAuthCallBack callBack);

    boolean isAuthed();
}
