// Stand-in for the super SDK (the host that loads this channel): the host's configuration the bridge reads.
package com.rennotia.supersdk.api;

import android.content.Context;

public class ZalvoFenSDK {
    private static int screenType = 1; // 竖屏 (the SDK: ScreenType.SCREEN_LAND 0, else portrait)
    private static boolean fullScreen = false;
    private static boolean accountSwitch = false;
    private static String pid = "19196";
    private static String pkey = "deep19196key";
    private static String introduction = "0";
    private static String sourceId = "0";
    private static String other = "0";
    private static String fixResDir = ""; // "": the SDK takes its resource package from its assets

    /** Sets the whole configuration at once. */
    public static void configure(int screenType, boolean fullScreen, boolean accountSwitch, String pid, String pkey,
            String introduction, String sourceId, String other, String fixResDir) {
        ZalvoFenSDK.screenType = screenType;
        ZalvoFenSDK.fullScreen = fullScreen;
        ZalvoFenSDK.accountSwitch = accountSwitch;
        ZalvoFenSDK.pid = pid;
        ZalvoFenSDK.pkey = pkey;
        ZalvoFenSDK.introduction = introduction;
        ZalvoFenSDK.sourceId = sourceId;
        ZalvoFenSDK.other = other;
        ZalvoFenSDK.fixResDir = fixResDir;
    }

    public static int getScreenType() {
        return screenType;
    }

    public static boolean getFullScreen() {
        return fullScreen;
    }

    public static boolean getAccountSwitch() {
        return accountSwitch;
    }

    public static String getPId() {
        return pid;
    }

    public static String getPKey() {
        return pkey;
    }

    public static String getIntroduction() {
        return introduction;
    }

    public static String getSourceId() {
        return sourceId;
    }

    public static String getOther() {
        return other;
    }

    public static String getFixResDir(Context context) {
        return fixResDir;
    }
}
