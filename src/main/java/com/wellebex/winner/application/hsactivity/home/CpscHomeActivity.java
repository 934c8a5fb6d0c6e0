/*
 * Full-screen WebView home page with no title bar. It loads the configured web_url_home with
 * JavaScript on and caching off, a client that keeps links inside the view, and a script bridge
 * named cpschome. Back moves through the web history unless the current page's last path segment
 * is index. Otherwise it removes all cookies and exits the application.
 */
package com.wellebex.winner.application.hsactivity.home;

import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Window;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.wellebex.stockwinner.fzzq.R;
import com.wellebex.winner.application.base.WinnerApplication;

/**
 * 首页WebView
 * 
 */
public class CpscHomeActivity extends Activity {

	private WebView webView;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.cpsc_home_activity);

		this.webView = (WebView) findViewById(R.id.webView);
		this.webView.setVerticalScrollBarEnabled(false);
		this.webView.getSettings().setJavaScriptEnabled(true);
		this.webView.setWebViewClient(new CpscWebViewClient(this));
		this.webView.addJavascriptInterface(new CpscJsInterface(this, this),
				"cpschome");
		this.webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
		String homeUrl = WinnerApplication.getInstance().getParamConfig()
				.getConfig("web_url_home");
		this.webView.loadUrl(homeUrl);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if ((keyCode == KeyEvent.KEYCODE_BACK)) {
			String url = this.webView.getUrl();
			if ((this.webView.canGoBack()) && (url != null)) {
				// Takes the text after the last slash: a URL ending in /app/index gives index, so
				// pressing back there leaves the app instead of going back.
				String name = url
						.substring(url.lastIndexOf("/") + 1, url.length());
				if (!name.equals("index")) {
					this.webView.goBack();
					return true;
				}
			}
			CookieSyncManager.createInstance(this);
			CookieManager.getInstance().removeAllCookie();
			CookieSyncManager.getInstance().sync();

			WinnerApplication.getInstance().exit(this);
		}
		return super.onKeyDown(keyCode, event);
	}
}
