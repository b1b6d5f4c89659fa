/*
 * Process-wide SDK settings in public static fields, plus the server base address and the page
 * addresses built from it. setBaseUrl keeps all four addresses in step, and the static block runs
 * it once at class load.
 */
package com.solvolix.deep19196.constant;

import com.rennotia.fixpatch.AntilazyLoad;

/**
 * SDK运行参数（授权时写入）与平台地址
 */
public class YLSYSContants {

    public static String PID;

    public static String PKEY;

    public static String PID_SUPER;

    public static String PKEY_SUPER;

    /**是否全屏*/
    public static boolean FULL_SCREEN;

    /**屏幕方向，见ScreenType*/
    public static int SCREEN_TYPE;

    /**切换功能开关*/
    public static boolean SWITCH_FUNCTION;

    public static String PACKAGE_NAME;

    /**简介*/
    public static String INTRODUCTION;

    /**来源id*/
    public static String SOURCEID;

    /**其他*/
    public static String OTHER;

    /**是否特殊服务*/
    public static boolean IS_SPECAIL_SERVICE;

    /**平台服务器地址（设置项）*/
    public static String BASE_URL = "http://127.0.0.1:8196/";

    /**游戏中心地址*/
    public static String GAME_CENTER_URL;

    /**公告地址*/
    public static String NOTICE_URL;

    /**LB充值地址*/
    public static String LB_RECHARGE_URL;

    static {
        // Fills the derived addresses from the default base at class load, so they are set even if
        // setBaseUrl is never called.
        setBaseUrl(BASE_URL);
    }

    public YLSYSContants() {
        // 引用AntilazyLoad以支持热修复
        if (Boolean.FALSE) {
            System.out.println(AntilazyLoad.class);
        }
    }

    /**
     * 设置服务器地址并重算页面地址
     */
    public static void setBaseUrl(String url) {
        // No separator is added, so url must end with "/": base "B/" gives "B/gamecenter/",
        // "B/notice/" and "B/lb/recharge", while "B" would give "Bgamecenter/".
        BASE_URL = url;
        GAME_CENTER_URL = url + "gamecenter/";
        NOTICE_URL = url + "notice/";
        LB_RECHARGE_URL = url + "lb/recharge";
    }
}
