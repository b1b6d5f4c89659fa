package com.solvolix.deep19196.callback;

/**
 * 退出回调
 */
public interface ExitCallBack {

    /**
     * 这里处理游戏真正退出
     */
    void onExit();

}
