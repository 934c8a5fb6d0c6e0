/*
 * WebView client that loads each requested URL in the same view and returns true, so the view
 * handles the navigation itself.
 */
package com.wellebex.winner.application.hsactivity.home;

import android.webkit.WebView;
import android.webkit.WebViewClient;

final class CpscWebViewClient extends WebViewClient {
	final CpscHomeActivity activity;

	CpscWebViewClient(CpscHomeActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView webview, String url) {
		webview.loadUrl(url);

		return true;
	}

	@Override
	public void onPageFinished(WebView webview, String url) {
	}
}
