/*
 * Shows a game-center web page from the intent's "url" extra, under a title bar whose text follows
 * the page title. onCreate runs initView, initListener and initData on the inflated contentView
 * before setting it, so the clients and bridge are in place before initData starts the first load.
 * shouldOverrideUrlLoading routes clicks: .apk links go to an outside VIEW intent, search results
 * load in place, and other links go to TipManager.tipToYXWebGameCenterActivity. Game pages on
 * gameURL's host get a Token query added first. A failed load stores its URL and shows a bundled
 * error page, which can ask for a retry through the "obj" bridge and handler.
 */
package com.solvolix.deep19196.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solvolix.deep19196.base.BaseActivity;
import com.solvolix.deep19196.database.UserHelper;
import com.solvolix.deep19196.manager.TipManager;
import com.solvolix.deep19196.resource.ReflectResource;
import com.solvolix.deep19196.util.LogUtil;
import com.solvolix.deep19196.util.SettingUtil;

public class YXWebGameCenterActivity extends BaseActivity implements View.OnClickListener{

    private View contentView;
    private LinearLayout layoutContent;
    private View titleBar;
    private ImageView ivBack;
    private TextView tvTitle;
    private WebView webView;//游戏内置网址
    private String gameURL;//游戏页面URL
    /**
     * Written by onReceivedError and read by handler when the error page asks for a retry.
     */
    private String reloadURL;//加载失败时重新加载的url

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        contentView = ReflectResource.getInstance(this).getLayoutView("yl_yx_webview");
        initView();
        initListener();
        initData();
        // Set last; the earlier lookups work on the inflated view tree before it is attached.
        setContentView(contentView);
    }

    private void initView(){
        titleBar = ReflectResource.getInstance(this).getWidgetView(contentView, "win_bar");
        ivBack = (ImageView) ReflectResource.getInstance(this).getWidgetView(contentView, "win_back");
        tvTitle = (TextView) ReflectResource.getInstance(this).getWidgetView(contentView, "win_title");
        webView = (WebView) ReflectResource.getInstance(this).getWidgetView(contentView, "frag_card_webview");
        layoutContent = (LinearLayout) ReflectResource.getInstance(this).getWidgetView(contentView, "layout_content");
        titleBar.setVisibility(View.VISIBLE);
        ivBack.setVisibility(View.VISIBLE);
        tvTitle.setVisibility(View.VISIBLE);
        SettingUtil.setCommonWebSetting(webView.getSettings());

        // Takes focus so the page can receive key input without a first tap.
        webView.requestFocus();
        webView.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
    }

    private void initListener(){
        ivBack.setOnClickListener(this);
        webView.addJavascriptInterface(new InJavaScriptLoacalObj(), "obj");
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                // Keeps the title bar text in step with each loaded page's title.
                tvTitle.setText(title);
            }
        });
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, final String url) {
                // The suffix check is case-sensitive, and the file is handed to whichever app
                // handles VIEW for that URI.
                if (url.endsWith(".apk")) {
                    Uri uri = Uri.parse(url);
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    startActivity(intent);
                }else if(url.contains("search_result")){//游戏资讯里的搜索游戏功能
                    LogUtil.out("2-游戏资讯页面URL：" + url);
                    // Search results load in this same WebView, so they become part of its back
                    // history.
                    view.loadUrl(url);
                }else{//游戏资讯页面的跳转URL页面
                    String newUrl = url;
                    // The token is appended only when all of these hold: the URL has "/game/", the
                    // part up to the first dot after it is all digits, the host matches gameURL's
                    // host, and a game token exists. For example, ".../game/123.html" becomes
                    // ".../game/123.html?Token=t". The digit pattern also accepts an empty part,
                    // as in "/game/.html" or "/game/".
                    if(-1!=url.indexOf("/game/") &&url.split("/game/", -1)[1].split("\\.")[0].matches("^[0-9]*$") && isGameCenterHost(url) && !TextUtils.isEmpty(UserHelper.getUserInfo().getGameToken())){
                        // Uri.Builder encodes the token and joins it with ? or & depending on
                        // whether the URL already has a query.
                        newUrl = Uri.parse(url).buildUpon().appendQueryParameter("Token", UserHelper.getUserInfo().getGameToken()).build().toString();
                    }
                    LogUtil.out("1-游戏资讯页面URL：" + newUrl);
                    // All remaining links leave this page and are passed to TipManager with this
                    // activity and the possibly tokenized URL.
                    TipManager.tipToYXWebGameCenterActivity(YXWebGameCenterActivity.this, newUrl);
                }
                // Every branch returns true, so the WebView never follows a clicked link on its
                // own.
                return true;
            }

            @Override
            public void onReceivedError(WebView view, int errorCode,
                                        String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                reloadURL = failingUrl;
                view.loadUrl("file:///android_asset/19196error.html");
            }
        });
    }

    /**
     * Compares hosts without regard to case: for example, GAMES.h matches games.h. The result is
     * false when gameURL is empty or the clicked URL has no host.
     */
    private boolean isGameCenterHost(String url){
        if (TextUtils.isEmpty(gameURL)) {
            return false;
        }
        String host = Uri.parse(url).getHost();
        String gameHost = Uri.parse(gameURL).getHost();
        return !TextUtils.isEmpty(host) && host.equalsIgnoreCase(gameHost);
    }

    private void initData(){//接受传进来的游戏URL参数
        // Also kept for isGameCenterHost, which compares clicked links against this URL's host.
        gameURL = getIntent().getStringExtra("url");
        //使用WebView加载游戏URL
        webView.loadUrl(gameURL);
    }

    @Override
    public void onClick(View v) {
        //处理返回按钮事件
        this.finish();
    }

    @Override
    protected void onPause() {
        super.onPause();
        //执行webView的暂停操作
        webView.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        //执行webView的恢复操作
        webView.onResume();
    }

    @Override
    protected void onDestroy() {
        // Clears the WebView's data, detaches it from layoutContent, and then destroys it, in that
        // order.
        super.onDestroy();
        webView.clearFormData();
        webView.clearCache(true);
        webView.clearHistory();
        webView.clearView();
        layoutContent.removeView(webView);
        webView.removeAllViews();
        webView.destroy();
    }

    /**
     * Created during construction on the main thread, so a message with what 2 reloads reloadURL
     * there.
     */
    protected Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 2:
                    webView.loadUrl(reloadURL);
                    break;
            }
        }
    };

    class InJavaScriptLoacalObj {
        @JavascriptInterface
        public void reloadURL() {
            // Bridge calls arrive off the main thread, so the reload is posted to handler instead
            // of calling loadUrl directly.
            Message msg = handler.obtainMessage();
            msg.what = 2;
            handler.sendMessage(msg);
        }
    }
}
