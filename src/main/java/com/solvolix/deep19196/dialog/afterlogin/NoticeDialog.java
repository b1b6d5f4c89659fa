/*
 * Shows a notice page in a WebView inside a dialog. The close icon closes it through
 * DialogManager, and the back key or a touch outside cancels it. Links whose URL ends in .apk are
 * handed to the system, and the WebView loads every other link itself. Each time show runs, the
 * window is resized after super.show to a fraction of the display, chosen by orientation.
 */
package com.solvolix.deep19196.dialog.afterlogin;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;

import com.solvolix.deep19196.base.BaseNothingDialog;
import com.solvolix.deep19196.manager.DialogManager;
import com.solvolix.deep19196.resource.ReflectResource;
import com.solvolix.deep19196.util.ScreenUtil;
import com.solvolix.deep19196.util.SettingUtil;

/**
 * 公告弹窗 */
public class NoticeDialog extends BaseNothingDialog implements View.OnClickListener {

    private View contentView;
    private WebView mWebView;
    private ImageView ivClose;
    private String noticeUrl;


    public NoticeDialog(Context context, String noticeUrl) {
        super(context);
        this.noticeUrl = noticeUrl;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        contentView = ReflectResource.getInstance(mContext).getLayoutView("yl_dialog_notice");
        setContentView(contentView);
        setCancelable(true);
        setCanceledOnTouchOutside(true);
        initView();
        initListener();
        mWebView.loadUrl(noticeUrl);
    }

    private void initView() {
        ivClose = (ImageView) ReflectResource.getInstance(mContext).getWidgetView(contentView, "cancel");

        mWebView = (WebView) ReflectResource.getInstance(mContext).getWidgetView(contentView, "webview_notice");
        SettingUtil.setNoticeWebSetting(mWebView.getSettings());
        mWebView.setWebChromeClient(new WebChromeClient());
        mWebView.loadUrl(noticeUrl);
        // Only URLs ending exactly in .apk go to the system viewer, so one with a query after .apk
        // is not matched. The WebView loads every other URL itself.
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (url.endsWith(".apk")) {
                    Uri uri = Uri.parse(url);
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    // Returning true after starting the intent keeps the WebView from also trying
                    // to load the package URL.
                    mContext.startActivity(intent);
                    return true;
                }
                return false;
            }
        });
    }

    private void initListener() {
        ivClose.setOnClickListener(this);
    }


    @Override
    public void onClick(View v) {
        DialogManager.getInstance().closeNoticeDialog();
    }

    @SuppressWarnings("deprecation")
    @Override
    public void show() {
        super.show();
        // The size is recomputed on each show from the display's current width and height.
        Display d = getWindow().getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams p = getWindow().getAttributes();

        // When getCurrentOrientation is true, a display 1080 wide and 1920 tall gives 864 by 1536
        // (80% each). Otherwise a display 1000 wide and 2000 tall gives 950 wide (95%) by 1000
        // tall (50%).
        if(ScreenUtil.getCurrentOrientation(mContext)){
            p.height = (int)(d.getHeight()*0.8);
            p.width = (int)(d.getWidth()*0.8);
        }else{
            p.height = (int)(d.getHeight()*0.5);
            p.width = (int)(d.getWidth()*0.95);
        }
        p.alpha = 1.0f;// 设置透明度 0~1 ，0 完全透明，1完全不透明
        p.dimAmount = 0.5f;// 设置对话框以外区域变暗的数值 0~1
        getWindow().setAttributes(p);
    }

}
