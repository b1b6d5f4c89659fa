/*
 * Full-screen dialog with a WebView that opens the game center's start page with the user's game
 * token added, then acts as a launcher for each link tapped there. shouldOverrideUrlLoading
 * intercepts every tap. ".apk" links go to an outside viewer through ACTION_VIEW. Any other link
 * is handed to a separate screen through TipManager, with the token added for numeric game pages
 * on the game center's own host. When a load fails, the failing URL is stored and a bundled error
 * page is shown. That page's script calls obj.reloadURL(), which posts a message to the handler so
 * the stored URL is loaded again.
 */
package com.solvolix.deep19196.dialog.afterlogin;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import com.solvolix.deep19196.base.BaseFullScreenDialog;
import com.solvolix.deep19196.constant.YLSYSContants;
import com.solvolix.deep19196.database.UserHelper;
import com.solvolix.deep19196.manager.DialogManager;
import com.solvolix.deep19196.manager.FloatWindowManager;
import com.solvolix.deep19196.manager.TipManager;
import com.solvolix.deep19196.resource.ReflectResource;
import com.solvolix.deep19196.util.LogUtil;
import com.solvolix.deep19196.util.SettingUtil;

/**
 * @Description: 游戏中心
 */
public class GameCenterDialog extends BaseFullScreenDialog{

	private WebView mWebView;
	private View contentView;
	private ImageView imgClose;
	private TextView tvTtitle;
	private SwipeRefreshLayout swipeRefreshLayout;
	/**
	 * Last target URL worked out in shouldOverrideUrlLoading: either the tapped URL as it is, or
	 * with a Token query parameter added; it is read only right after being set.
	 */
	private String urlToken;
	// 加载失败的页面地址，供错误页重新加载
	private String reloadURL;
	
	public GameCenterDialog(Context context) {
		super(context); 
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		contentView = ReflectResource.getInstance(mContext).getLayoutView("yl_game_and_lbcz_layout"); 
		initView();
		initListener();
		setContentView(contentView); 
		
		String reqUrl_game_center = String.valueOf(YLSYSContants.GAME_CENTER_URL);
		// The last character of the configured URL is cut off, whatever it is, before "?Token=" is
		// added, so a base like ".../center/" becomes ".../center?Token=<token>"; this plain
		// concatenation does not URL-encode the token, unlike the Uri builder used for later
		// links.
		String Url_game_center = reqUrl_game_center.substring(0, reqUrl_game_center.length() - 1) + "?Token=" + UserHelper.getUserInfo().getGameToken();
		
		// Logs the base URL only, without the token.
		LogUtil.out("游戏中心首页URL：" + reqUrl_game_center);
		mWebView.loadUrl(Url_game_center);
	}

	private void initView() {
		imgClose = (ImageView)ReflectResource.getInstance(mContext).getWidgetView(contentView, "win_close");
		tvTtitle = (TextView)ReflectResource.getInstance(mContext).getWidgetView(contentView, "win_title");
		mWebView = (WebView)ReflectResource.getInstance(mContext).getWidgetView(contentView, "win_bbs_web"); 
		swipeRefreshLayout = (SwipeRefreshLayout)ReflectResource.getInstance(mContext).getWidgetView(contentView, "win_swipe"); 
		tvTtitle.setText("游戏中心"); 
		imgClose.setVisibility(View.VISIBLE);
		// Shared settings are applied here, before onCreate loads the first page.
		SettingUtil.setCommonWebSetting(mWebView.getSettings());
	}

	private void initListener() {
		imgClose.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				DialogManager.getInstance().closeGameCenterDialog();
			}
		});
		
		swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
			
			@Override
			public void onRefresh() {
				// After a failed load the current page is the bundled error page, so this reloads
				// that page rather than the failing URL; the way back to the failed URL is
				// obj.reloadURL().
				mWebView.reload();
			}
		});
		// Exposes InJavaScriptLoacalObj to page scripts as "obj"; only methods marked
		// @JavascriptInterface can be called, here just reloadURL.
		mWebView.addJavascriptInterface(new InJavaScriptLoacalObj(), "obj");
		
		mWebView.setWebChromeClient(new WebChromeClient());
		mWebView.setWebViewClient(new WebViewClient() { 
			
			@Override
			public void onPageStarted(WebView view, String url, Bitmap favicon) {
				super.onPageStarted(view, url, favicon);
				// These two hooks also end the pull-to-refresh spinner, because a reload from
				// onRefresh finishes through onPageFinished.
				swipeRefreshLayout.setRefreshing(true);//刷新动画开始
			}
			
			@Override
			public void onPageFinished(WebView view, String url) {
				super.onPageFinished(view, url);
				swipeRefreshLayout.setRefreshing(false);//刷新动画结束
			}
			
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				//.apk为下载地址，when it happens, to start web browser by intent-uri.
				if (url.endsWith(".apk")) {// 约定, infer when  url endsWith ".apk"
					Uri uri = Uri.parse(url);
					Intent intent = new Intent(Intent.ACTION_VIEW, uri);
					mContext.startActivity(intent);
				}else{
					// The token is appended only for paths like ".../game/123.html" on the game
					// center's own host, giving ".../game/123.html?Token=<token>". If the text before
					// the first dot is not all digits, the URL is passed on unchanged. An empty id
					// also matches the pattern, as in ".../game/.html" or ".../game/".
					if(url.indexOf("/game/") != -1 && Uri.parse(YLSYSContants.GAME_CENTER_URL).getHost().equalsIgnoreCase(Uri.parse(url).getHost())){
						// The -1 limit keeps trailing empty strings, so a URL ending in "/game/"
						// yields "" at index 1 instead of a missing element; for
						// ".../game/123.html?x=1" index 1 is "123.html?x=1" and the next line
						// takes "123".
						String afterGame = url.split("/game/", -1)[1];
						
						String id = afterGame.split("\\.")[0];
						if(id.matches("^[0-9]*$")){
							if (!TextUtils.isEmpty(UserHelper.getUserInfo().getGameToken())) {
					            // appendQueryParameter encodes the token and keeps any query
					            // already present, e.g. ".../game/7.html?a=1" becomes
					            // ".../game/7.html?a=1&Token=<token>".
					            urlToken = Uri.parse(url).buildUpon().appendQueryParameter("Token", UserHelper.getUserInfo().getGameToken()).build().toString();
					        } else {
					            urlToken = url;
					        }
						}else{
							urlToken = url;
						}
					}else{
						urlToken = url;
					}
					
					// Logs the tapped URL, not urlToken.
					LogUtil.out("游戏中心页面跳转URL：" + url);
					TipManager.tipToYXWebGameCenterActivity(mContext ,urlToken);// to jump second activity to show the "url" webpage
				}
				// Returning true cancels this WebView's own navigation for every tapped link, so
				// after the first page it changes page only through reload, the error page or the
				// handler.
				return true;
			}

			@Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                // Stored before the error page replaces the view's content, so the handler can
                // load it again later.
                reloadURL = failingUrl;
                view.loadUrl("file:///android_asset/19196error.html");
            }
		}); 
	}
	
	/**
	 * Built when the dialog is constructed, using the no-argument constructor, so it is bound to
	 * the Looper of the constructing thread; what == 2 loads reloadURL there, and any other code
	 * is ignored.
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
            Message msg = handler.obtainMessage();
            msg.what = 2;
            handler.sendMessage(msg);
        }
    }
	
	@Override
	public void onAttachedToWindow() {
		super.onAttachedToWindow();
		FloatWindowManager.getInstance().releaseAllViews();// 显示时释放全部悬浮窗视图
	}
	
	@Override
	public void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		FloatWindowManager.getInstance().showCurrentFloatWindow(mContext);// 关闭后重新显示悬浮窗
	}
}
