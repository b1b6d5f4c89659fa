package com.solvolix.deep19196.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

import com.solvolix.deep19196.base.BaseActivity;
import com.solvolix.deep19196.manager.YLActivityManager;
import com.solvolix.deep19196.resource.ReflectResource;
import com.solvolix.deep19196.util.LogUtil;
import com.solvolix.deep19196.util.SettingUtil;
import com.solvolix.deep19196.util.TelephoneUtil;
import com.solvolix.deep19196.util.ToastUtil;
import com.solvolix.deep19196.widget.plugin.YLWebView;

import java.io.InputStream;
import java.net.URL;
import java.util.HashMap;
import java.util.Properties;

/**
 * 微信H5支付的转发页面，用来转发URL中的微信链接：weixin://wap/pay?
 * 支付结束后，关闭当前页面，并通知PayCenterActivity页面
 */
public class WXGFWebActivity extends BaseActivity {

    private View contentView;
    private LinearLayout layoutContent;
    private WebView mWebView;
    private String url;//传入的需要访问的url
    private String reloadURL;//加载失败时重新加载的url
    private String Referer;//请求的Referer,根据URL获取前缀进行赋值

    /**
     * Stays false when the asset can't be opened or read, because the exception is caught below.
     */
    private boolean isSpecailPackageName = false;
    /**
     * Set once the payment link is opened; onKeyDown uses it to choose between the paying and
     * cancel statuses.
     */
    private boolean isPayed = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String packageName = getPackageName();
        try {
            Properties prop = new Properties();
            InputStream ins = getResources().getAssets().open("YLBackDoor.ini");
            prop.load(ins);
            ins.close();
    
            // A missing key makes get return null, so toString throws and the catch leaves the
            // default layout in place.
            if (packageName.startsWith(prop.get("WscsPackageName").toString())) {
                isSpecailPackageName = true;
            } else {
                isSpecailPackageName = false;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // In the special layout the WebView is created in code by initView; in the other it is
        // found in the inflated layout.
        if(isSpecailPackageName){
            contentView = ReflectResource.getInstance(this).getLayoutView("yl_activity_msf_webview_2");
        }else{
            contentView = ReflectResource.getInstance(this).getLayoutView("yl_activity_msf_webview");
        }
        setContentView(contentView);
        url = getIntent().getStringExtra("html");
        // Computed before initView so that the first shouldOverrideUrlLoading call already has a
        // Referer.
        Referer = getHostName(url);
        initView();
        // Loads after initView so that both clients and the bridge are attached before the first
        // page.
        mWebView.loadUrl(url);
    }

    private void initView(){
        layoutContent = (LinearLayout) ReflectResource.getInstance(this).getWidgetView(contentView, "layout_msf_content");
        if(isSpecailPackageName){
            mWebView = new YLWebView(this);
            // A height of 0 with weight 1 lets the WebView take the space left in the
            // LinearLayout.
            LinearLayout.LayoutParams layoutParam = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT,0,1);
            mWebView.setLayoutParams(layoutParam);
            layoutContent.addView(mWebView);
        }else{
            mWebView = (WebView) ReflectResource.getInstance(this).getWidgetView(contentView, "mywebView");
        }
        SettingUtil.setCommonWebSetting(mWebView.getSettings());
        // The name "obj" is the one page script uses to call reloadURL after an error.
        mWebView.addJavascriptInterface(new InJavaScriptLoacalObj(), "obj");
        mWebView.setWebViewClient(new KeyBoardWebViewClient());
        mWebView.setWebChromeClient(new MyWebChromeClient());
    }

    /**
     * 拿到URL地址，进行截取
     *
     * @param url ： 需要截取的url
     * @return 返回截取到的url(String类型)
     */
    public String getHostName(String url) {
        // Starts as the input, so a string that new URL rejects is returned unchanged.
        String domain = url;
        try {
            URL u = new URL(url);
            domain = u.getHost();
            int start = url.indexOf("://");
            String scheme = null;
            if (start != -1) {
                // Keeps the scheme with its "://", so joining it with the host gives the scheme
                // plus host form.
                scheme = url.substring(0, start + 3);
            }
            domain = scheme + domain;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return domain;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back first walks the WebView history and only closes the screen when there is none left.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (mWebView.canGoBack()) {
                mWebView.goBack();
            } else {
                finish();
                // The pay center is looked up by class name from YLActivityManager after this
                // screen is finished.
                PayCenterActivity payCenter = (PayCenterActivity) YLActivityManager.getInstance().getActivity(PayCenterActivity.class.getName());
                if(isPayed){
                    payCenter.wxgfPayOver("wxgfh5_paying");
                }else{
                    payCenter.wxgfPayOver("wxgfh5_cancel");
                }
            }
            // Returning true consumes back so the default handling doesn't close the activity a
            // second time.
            return true;
        }
        return false;
    }

    @Override
    protected void onDestroy() {
        // Clears the WebView's data, detaches it from layoutContent, and then destroys it, in that
        // order.
        super.onDestroy();
        mWebView.clearFormData();
        mWebView.clearCache(true);
        mWebView.clearHistory();
        mWebView.clearView();
        layoutContent.removeView(mWebView);
        mWebView.removeAllViews();
        mWebView.destroy();
    }

    /**
     * Created while the activity is constructed on the main thread, so its messages run there. A
     * message with what 2 reloads reloadURL.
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
            // Bridge methods are called off the main thread, so the reload is posted to handler
            // instead of calling loadUrl here.
            Message msg = handler.obtainMessage();
            msg.what = 2;
            handler.sendMessage(msg);
        }
    }

    class KeyBoardWebViewClient extends WebViewClient {

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon)
        {
            super.onPageStarted(view, url, favicon);
            LogUtil.debugOut("onPageStarted url为：" + url);
        }

        @Override
        public void onPageFinished(WebView webView, String url) {
            super.onPageFinished(webView, url);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Fills the Referer from the first navigated URL if the starting URL gave none.
            if(TextUtils.isEmpty(Referer)){
                Referer = getHostName(url);
            }
            LogUtil.debugOut("即将跳转url为：" + url);
            // Matched with contains, so the payment link is caught anywhere in the URL.
            if(url.contains("weixin://wap/pay?")){//直接发起微信支付
                LogUtil.out("即将跳转微信支付url为：" + url);
                // Set before the launch attempt, so closing the screen afterwards reports paying.
                isPayed = true;
                try {
                    Intent intent = new Intent();
                    intent.setAction("android.intent.action.VIEW");
                    Uri content_url=Uri.parse(url);
                    intent.setData(content_url);
                    startActivity(intent);
                } catch(Exception e) {
                    e.printStackTrace();
                    ToastUtil.showToast("请先安装微信", WXGFWebActivity.this);
                }
            }else if(url.equals("http://api.pay.example/Api/")){
                finish();
                PayCenterActivity payCenter = (PayCenterActivity) YLActivityManager.getInstance().getActivity(PayCenterActivity.class.getName());
                payCenter.wxgfPayOver("wxgfh5_success");
            }else{
                if(TelephoneUtil.getAndroidSDKVersion() == 19){
                    // 在4.4版本这里false
                    return false;
                }else{
                    // Every other page is loaded again by this WebView with the stored Referer
                    // attached, and then true is returned.
                    HashMap<String, String> extraHeaders = new HashMap<>();
                    extraHeaders.put("Referer", Referer);
                    mWebView.loadUrl(url, extraHeaders);
                }
            }
            //返回true则应用内消化的不跳转到系统浏览器，而是加载在当前webView中
            return true;
        }

        @Override
        public void onReceivedError(WebView view, int errorCode,
                                    String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
            LogUtil.debugOut("onReceivedError url为：" + failingUrl);
            // Saved so that the error page's retry through the bridge can load it again.
            reloadURL = failingUrl;
            view.loadUrl("file:///android_asset/19196error.html");
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler,
                                       SslError error) {
            // Cancelling stops the load of any page whose certificate check failed.
            handler.cancel();
        }
    }

    /**
     * Each override only calls super, so the WebView's default dialog handling applies.
     */
    class MyWebChromeClient extends WebChromeClient {
        @Override
        public boolean onJsAlert(WebView view, String url, String message,
                                 JsResult result) {
            return super.onJsAlert(view, url, message, result);
        }

        @Override
        public boolean onJsConfirm(WebView view, String url, String message,
                                   JsResult result) {
            return super.onJsConfirm(view, url, message, result);
        }

        @Override
        public boolean onJsPrompt(WebView view, String url, String message,
                                  String defaultValue, JsPromptResult result) {
            return super.onJsPrompt(view, url, message, defaultValue, result);
        }
    }
}
