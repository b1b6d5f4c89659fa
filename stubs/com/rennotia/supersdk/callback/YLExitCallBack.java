// Stand-in for the super SDK (the host that loads this channel): the exit result.
package com.rennotia.supersdk.callback;

public interface YLExitCallBack {
    void onExit();
}
