/*
 * WebView subclass that adds nothing beyond the two standard constructors for code and XML
 * inflation.
 */
package com.solvolix.deep19196.widget.plugin;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

/**
 * 代码中创建的WebView
 */
public class YLWebView extends WebView {

    public YLWebView(Context context) {
        super(context);
    }

    public YLWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
