/*
 * Applies shared WebView settings with JavaScript and DOM storage turned on; the two variants
 * differ only in cache mode.
 */
package com.solvolix.deep19196.util;

import android.webkit.WebSettings;

/**
 * WebView设置
 */
public class SettingUtil {

    public static void setCommonWebSetting(WebSettings settings) {
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setCacheMode(WebSettings.LOAD_DEFAULT);
    }

    // 公告每次都取最新内容
    public static void setNoticeWebSetting(WebSettings settings) {
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        // LOAD_NO_CACHE always fetches from the network instead of using cached pages.
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
    }
}
