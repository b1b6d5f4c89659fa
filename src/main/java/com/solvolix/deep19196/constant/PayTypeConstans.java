/*
 * Numbers the payment channels as int codes 1 through 12 with no gaps; they are written in hex up
 * to 9 and in decimal from 10, so 0x0000009 and 9 are the same value.
 */
package com.solvolix.deep19196.constant;

import com.rennotia.fixpatch.AntilazyLoad;

/**
 * 支付模块常量文件
 */
public class PayTypeConstans {

    public final static int ALIPAY = 0X00000001;//支付宝支付

    public final static int SFTPAY = 0X00000002;//盛付通支付

    public final static int LBPAY = 0X00000003;//LB支付

    public final static int CARDPAY = 0X00000004;//卡类支付

    public final static int MSF = 0X00000005;//MSF支付

    public final static int WX = 0x00000006;//微信支付

    /**
     * Deprecation only warns at the point of use; the value 7 stays defined and equals any int 7
     * that arrives.
     */
    @Deprecated
    public final static int WXDX = 0x00000007;//微信电信支付(弃)

    public final static int WXXYT = 0x00000008;//微信XYT支付

    public final static int WXGF = 0x0000009;//微信国服支付

    public final static int WXWFTH5 = 10;//微信WFT H5支付

    public final static int WXWFTAPP = 11;//微信WFT支付-APP接入

    public final static int WXGFH5 = 12;//微信国服H5支付

    public PayTypeConstans() {
        // 引用AntilazyLoad以支持热修复
        if (Boolean.FALSE) {
            System.out.println(AntilazyLoad.class);
        }
    }

}
