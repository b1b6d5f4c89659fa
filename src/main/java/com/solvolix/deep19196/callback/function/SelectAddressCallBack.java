package com.solvolix.deep19196.callback.function;

/**
 * Province and city arrive as two separate Strings.
 */
public interface SelectAddressCallBack {

    /**
     * 选择地址后回调
     * @param province 省
     * @param city 市
     */
    void onSelectAddressResult(String province, String city);

}
