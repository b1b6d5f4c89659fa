/*
 * Fixed build switches: two int flags set to 1 and four booleans, with logging and submit toasts
 * off and the SFT pay switch on. As constants, flipping one takes effect only after a rebuild.
 */
package com.solvolix.deep19196.constant;

import com.rennotia.fixpatch.AntilazyLoad;

/**
 * 控制开关常量文件
 */
public class SwitchConstants {

    /**debug发布模式开关*/
    public static final int RELEASE_SWITCH = 1;

    /**合包开关*/
    public static final int MERGE_SWITCH = 1;

    /**日志开关-{true-打印，false-不打印}*/
    public static final boolean LOG_SWITCH = false;

    /**盛付通开关*/
    public static final boolean SFT_PAY_SWITCH = true;

    /**差异包-MD5来源开关*/
    public static final boolean SOURCE_SWITCH = false;

    /**提交config数据后弹toast*/
    public static final boolean SUBMIT_TOAST_SWITCH = false;

    public SwitchConstants() {
        // 引用AntilazyLoad以支持热修复
        if (Boolean.FALSE) {
            System.out.println(AntilazyLoad.class);
        }
    }

}
