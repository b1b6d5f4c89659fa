/*
 * Collects status codes in one class: int codes for photo edits, HTTP request results and install
 * results, and String codes for the replies of several payment channels. The int groups overlap in
 * value: REQUEST_SUCCESS, INSTALL_SUCCESS and EDIT_PHOTO_PICKPHOTO are all 1, and REQUEST_FAIL,
 * INSTALL_FAIL and EDIT_PHOTO_CAMERA are all 2, so a bare number does not show which group it came
 * from. The String codes repeat too, since MSF_PAY_SUCCESS and WXDX_PAY_SUCCESS are both
 * "success". Matching a reply against the String codes needs equals, because == compares only
 * references.
 */
package com.solvolix.deep19196.constant;

import com.rennotia.fixpatch.AntilazyLoad;

/**
 * 响应常量文件
 */
public class ResponseConstants {

    /**切换头像-从拍照*/
    public static final int EDIT_PHOTO_CAMERA = 2;

    /**切换头像-从相册*/
    public static final int EDIT_PHOTO_PICKPHOTO = 1;

    /**切换头像-码值*/
    public static final int EDIT_PHOTO_CODE_ZOOM = 100;

    /**Http状态-请求成功*/
    public static final int REQUEST_SUCCESS = 0X01;

    /**Http状态-请求失败*/
    public static final int REQUEST_FAIL = 0X02;

    /**Http状态-请求取消*/
    public static final int REQUEST_CANCEL = 0X03;

    /**Http状态-凭证请求成功*/
    public static final int REQUEST_VOUCHER_SUCCESS = 0X04;

    /**Http状态-支付请求成功*/
    public static final int REQUEST_PAY_SUCCESS = 0X05;

    /**Http状态-支付请求失败*/
    public static final int REQUEST_PAY_FAIL = 0X06;

    /**安装状态-安装成功*/
    public static final int INSTALL_SUCCESS = 0X01;

    /**安装状态-安装失败*/
    public static final int INSTALL_FAIL = 0X02;

    /**安装状态-安装取消*/
    public static final int INSTALL_CANCEL = 0X03;

    /**支付宝支付Resp-等待支付*/
    public static final String ALIPAY_PAY_CHECKING = "8000";

    /**支付宝支付Resp-支付成功*/
    public static final String ALIPAY_PAY_SUCCESS = "9000";

    /**支付宝支付Resp-支付失败*/
    public static final String ALIPAY_PAY_FAIL = "4000";

    /**支付宝支付Resp-支付取消*/
    public static final String ALIPAY_PAY_CANCEL = "6001";

    /**支付宝支付Resp-网络错误*/
    public static final String ALIPAY_PAY_NET_ERR = "6002";

    /**MSF支付Resp-支付成功*/
    public static final String MSF_PAY_SUCCESS = "success";

    /**MSF支付Resp-支付中*/
    public static final String MSF_PAY_ING = "paying";

    /**MSF支付Resp-支付取消*/
    public static final String MSF_PAY_CANCEL = "cancel";

    /**盛付通支付Resp-支付取消*/
    public static final String SFT_CARD_PAY_CANCEL = "card_pay_cancel";

    /**盛付通支付Resp-支付成功*/
    public static final String SFT_CARD_PAY_SUCCESS = "card_pay_success";

    /**盛付通支付Resp-支付失败*/
    public static final String SFT_CARD_PAY_FAIL = "card_pay_fail";

    /**国服微信H5支付回调-等待支付*/
    public static final String WXGFH5_PAY_ING = "wxgfh5_paying";

    /**国服微信H5支付回调-支付成功*/
    public static final String WXGFH5_PAY_SUCCESS = "wxgfh5_success";

    /**国服微信H5支付回调-支付取消*/
    public static final String WXGFH5_PAY_CANCEL = "wxgfh5_cancel";

    /**国服微信H5支付回调-微信支付服务器返回成功地址*/
    public static final String WXGFH5_WEIXIN_PAY_SUCCESS = "http://api.pay.sdk.example/Api/";

    /**微信电信支付Resp-key*/
    @Deprecated
    public static final String WXDX_PAY_RESPONSE = "resultCode";

    /**微信电信支付Resp-支付成功*/
    @Deprecated
    public static final String WXDX_PAY_SUCCESS = "success";

    /**用户凭证过期码*/
    public static final int USER_TOKEN_EXPIRED_CODE = 600;

    /**
     * Every field is static final and initialised with a literal, which makes it a constant in the
     * Java sense; code that uses one keeps the value it was built with, so changing a code here
     * means rebuilding that code as well.
     */
    public ResponseConstants() {
        // 引用AntilazyLoad以支持热修复
        if (Boolean.FALSE) {
            // Boolean.FALSE unboxes to false, so this print never runs; the branch only keeps a
            // reference to AntilazyLoad.
            System.out.println(AntilazyLoad.class);
        }
    }

}
