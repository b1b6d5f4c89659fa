/*
 * Holds the orientation code that BaseActivity compares with YLSYSContants.SCREEN_TYPE; only 0
 * selects landscape.
 */
package com.solvolix.deep19196.bean;

import com.rennotia.fixpatch.AntilazyLoad;

/**
 * 屏幕方向（授权参数Screentype的取值）
 */
public class ScreenType {

    /**横屏*/
    public static final int SCREEN_LAND = 0;

    public ScreenType() {
        // 引用AntilazyLoad以支持热修复
        if (Boolean.FALSE) {
            System.out.println(AntilazyLoad.class);
        }
    }
}
