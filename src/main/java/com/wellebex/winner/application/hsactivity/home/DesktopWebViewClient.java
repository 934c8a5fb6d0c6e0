/*
 * Keeps navigation inside the WebView: each URL loads in the same view, and the method reports it
 * as handled.
 */
package com.wellebex.winner.application.hsactivity.home;

import android.webkit.WebView;
import android.webkit.WebViewClient;

class DesktopWebViewClient extends WebViewClient {
	final DesktopWebPageActivity activity;

	DesktopWebViewClient(DesktopWebPageActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView webview, String url) {
		webview.loadUrl(url);
		return true;
	}
}
