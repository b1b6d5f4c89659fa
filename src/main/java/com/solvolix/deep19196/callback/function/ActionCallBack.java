package com.solvolix.deep19196.callback.function;

/**
 * resultData is an Object whose type the interface does not fix, so callers must cast it.
 */
public interface ActionCallBack {

    /**
     * 事件启动回调
     * @param actionCode 启动事件码
     * @param resultData 返回数据
     */
    void onActionResult(int actionCode, Object resultData);

}
