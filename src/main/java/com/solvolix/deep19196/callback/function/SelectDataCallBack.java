package com.solvolix.deep19196.callback.function;

/**
 * The selection arrives as a single String, whatever the source data.
 */
public interface SelectDataCallBack {

    /**
     * 选择数据后回调
     * @param data 选择的数据
     */
    void onSelectDataResult(String data);

}
