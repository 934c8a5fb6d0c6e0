/*
 * Keeps link navigation inside the activity's WebView by loading each requested URL in it and
 * returning true. Once a page finishes loading, it closes the activity's progress dialog.
 */
package com.wellebex.winner.application.hsactivity.trade.rongzidaxin;

import android.webkit.WebView;
import android.webkit.WebViewClient;

final class TradeHtmlWebViewClient extends WebViewClient {
	final TradeHtmlActivity activity;

	TradeHtmlWebViewClient(TradeHtmlActivity tradeHtmlActivity) {
		activity = tradeHtmlActivity;
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		view.loadUrl(url);
		return true;
	}

	@Override
	public void onPageFinished(WebView view, String url) {
		activity.dismissProgressDialog();
	}
}
