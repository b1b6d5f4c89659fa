/*
 * Shows a titled full-screen WebView page with pull-to-refresh and decides where each link the
 * page opens should go. Every navigation passes through shouldOverrideUrlLoading. WeChat pay links
 * and Alipay-style scheme links start outside apps. All other links are loaded again inside the
 * WebView with a Referer header taken from the first navigated URL. A load error replaces the page
 * with a bundled error page; page script can then call obj.reloadURL to retry the failed URL
 * through the handler. The close icon and the back key both close through DialogManager.
 */
package com.solvolix.deep19196.dialog.afterlogin;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import com.solvolix.deep19196.base.BaseFullScreenDialog;
import com.solvolix.deep19196.manager.DialogManager;
import com.solvolix.deep19196.manager.FloatWindowManager;
import com.solvolix.deep19196.resource.ReflectResource;
import com.solvolix.deep19196.util.LogUtil;
import com.solvolix.deep19196.util.SettingUtil;
import com.solvolix.deep19196.util.TelephoneUtil;
import com.solvolix.deep19196.util.ToastUtil;

import java.net.URL;
import java.util.HashMap;

/**
 * 游戏/论坛窗口 */
public class LBCZDialog extends BaseFullScreenDialog {

    private View contentView;
    private ImageView imgClose;
    private TextView tvTtitle;
    private WebView mWebView;
    private SwipeRefreshLayout swipeRefreshLayout;

    private String title;
    private String url;
    /**
     * Scheme plus host of the first URL seen by shouldOverrideUrlLoading. It is set once and then
     * sent as the Referer header on later in-WebView loads.
     */
    private String Referer;

    /**
     * Last URL that failed to load; message 2 on the handler loads it again.
     */
    private String reloadURL;

    private String urlToken;

    public LBCZDialog(Context context, String title, String url) {
        super(context);
        this.title = title;
        this.url = url;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Widgets are found and configured on the inflated contentView before it becomes the
        // dialog's content.
        contentView = ReflectResource.getInstance(mContext).getLayoutView("yl_game_and_lbcz_layout");
        initView();
        initData();
        initListener();
        setContentView(contentView);
    }

    private void initView() {
        imgClose = (ImageView) ReflectResource.getInstance(mContext).getWidgetView(contentView, "win_close");
        tvTtitle = (TextView) ReflectResource.getInstance(mContext).getWidgetView(contentView, "win_title");
        mWebView = (WebView) ReflectResource.getInstance(mContext).getWidgetView(contentView, "win_bbs_web");
        swipeRefreshLayout = (SwipeRefreshLayout) ReflectResource.getInstance(mContext).getWidgetView(contentView, "win_swipe");
        imgClose.setVisibility(View.VISIBLE);
        tvTtitle.setText(title);
        SettingUtil.setCommonWebSetting(mWebView.getSettings());
    }

    private void initData() {
        mWebView.loadUrl(url);
    }

    private void initListener() {
        setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                DialogManager.getInstance().closeLBCZDialog();
            }
        });

        // Pulling down reloads the page; the spinner is then turned on and off by onPageStarted
        // and onPageFinished.
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                mWebView.reload();
            }
        });

        imgClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DialogManager.getInstance().closeLBCZDialog();
            }
        });

        // Exposed to page script as obj; its one method asks the handler to retry the failed URL.
        mWebView.addJavascriptInterface(new InJavaScriptLoacalObj(), "obj");
        mWebView.setWebChromeClient(new WebChromeClient());
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                swipeRefreshLayout.setRefreshing(true);
                LogUtil.debugOut("onPageStarted url为：" + url);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                swipeRefreshLayout.setRefreshing(false);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, String urlStr) {
                // Returning true means this method has handled the URL itself, either by launching
                // another app or by calling loadUrl with the header.
                boolean result = true;
                if (TextUtils.isEmpty(Referer)) {
                    // 获取从SDK到WEB的Referer
                    Referer = getHostName(urlStr);
                    LogUtil.debugOut("Referer:" + Referer);
                }
                LogUtil.debugOut("即将跳转url为：" + urlStr);

                // The link is handed to the system as a view intent. If no app can take it,
                // startActivity throws and a toast asks the user to install WeChat.
                if (urlStr.contains("weixin://wap/pay?")) {// 判断是否是微信支付链接
                    LogUtil.out("即将跳转微信支付url为：" + urlStr);
                    try {
                        Intent intent = new Intent();
                        intent.setAction(Intent.ACTION_VIEW);
                        intent.setData(Uri.parse(urlStr));
                        mContext.startActivity(intent);
                    } catch (Exception e) {
                        e.printStackTrace();
                        ToastUtil.showToast("请先安装微信", mContext);
                    }
                } else if (parseScheme(urlStr)) {
                    try {
                        // The intent: URI is parsed into an Intent and limited to browsable
                        // activities. Its explicit component and selector are cleared, so the link
                        // itself cannot name which activity to start.
                        Intent intent = Intent.parseUri(urlStr, Intent.URI_INTENT_SCHEME);
                        intent.addCategory(Intent.CATEGORY_BROWSABLE);
                        intent.setComponent(null);
                        intent.setSelector(null);
                        mContext.startActivity(intent);
                    } catch (Exception e) {
                        try {
                            e.printStackTrace();
                            ToastUtil.showToast("请先安装支付宝", mContext);
                        } catch (Exception e1) {
                            e1.printStackTrace();
                        }
                    }
                } else {
                    // 判断是否SDK版本，如果为4.4，直接使用WebView.setRefer无效
                    if (TelephoneUtil.getAndroidSDKVersion() == Build.VERSION_CODES.KITKAT) {
                        result = false;
                    } else {
                        HashMap<String, String> extraHeaders = new HashMap<String, String>();
                        extraHeaders.put("Referer", Referer);
                        mWebView.loadUrl(urlStr, extraHeaders);
                    }
                }
                return result;
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                LogUtil.debugOut("onReceivedError url为：" + failingUrl);
                // The failing URL is saved before the error page replaces it, so a later retry
                // knows what to load.
                reloadURL = failingUrl;
                view.loadUrl("file:///android_asset/19196error.html");

            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // Every SSL error cancels the load; no certificate is accepted despite an error.
                handler.cancel();
            }

        });
    }

    /**
     * JavascriptInterface methods run on a WebView background thread, so reloadURL only posts
     * message 2. The loadUrl call then runs on the looper this handler was created on.
     */
    protected Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 2:
                    mWebView.loadUrl(reloadURL);
                    break;
            }
        }
    };

    class InJavaScriptLoacalObj {
        @JavascriptInterface
        public void reloadURL() {
            Message message = handler.obtainMessage();
            message.what = 2;
            handler.sendMessage(message);
        }
    }

    private boolean parseScheme(String url) {
        if (url.toLowerCase().contains("platformapi/startapp")) {
            return true;
        } else if ((Build.VERSION.SDK_INT > Build.VERSION_CODES.M) && url.toLowerCase().contains("platformapi") && url.toLowerCase().contains("startapp")) {
            return true;
        } else {
            return false;
        }
    }

    public String getHostName(String url) {
        try {
            URL aURL = new URL(url);
            int index = 0;
            String scheme = null;
            index = url.indexOf("://");
            if (index != -1) {
                scheme = url.substring(0, index + 3);
            }
            url = scheme + aURL.getHost();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return url;
    }

    @Override
    public void onAttachedToWindow() {
        // Floating windows are released while this dialog is attached; this class's
        // onDetachedFromWindow only calls the base class.
        super.onAttachedToWindow();
        FloatWindowManager.getInstance().releaseAllViews();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }
}
