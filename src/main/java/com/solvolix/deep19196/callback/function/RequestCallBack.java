package com.solvolix.deep19196.callback.function;

import com.solvolix.deep19196.base.BaseYLException;

/**
 * The call order is onPreExecute, then doInBackground, then onResponse, not the declaration order.
 * doInBackground may throw BaseYLException.
 */
public interface RequestCallBack {

    /**
     * 后台线程
     * @return 结果
     * @throws BaseYLException 异常
     */
    Object doInBackground() throws BaseYLException;

    /**
     * 请求前准备
     */
    void onPreExecute();

    /**
     * 线程结束后回调
     * @param resultCode 结果码
     * @param resMessage 结果信息
     * @param resultObj 结果对象
     */
    void onResponse(int resultCode, String resMessage, Object resultObj);

}
