/*
 * Shows a web page with JavaScript and built-in zoom enabled. The URL and title come from the
 * "key_url" and "activity_title_key" intent extras.
 */
package com.wellebex.winner.application.hsactivity.trade.rongzidaxin;

import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.wellebex.stockwinner.fzzq.R;
import com.wellebex.winner.application.hsactivity.trade.base.abstractclass.TradeAbstractActivity;

public class TradeHtmlActivity extends TradeAbstractActivity {

	private WebView webView;
	private String pageTitle = null;
	
	@Override
	public void onCreateContent(Bundle savedInstanceState) {
		setContentView(R.layout.html_activity);
		webView = (WebView) findViewById(R.id.help_contents);
		webView.setWebViewClient(new TradeHtmlWebViewClient(TradeHtmlActivity.this));
		webView.getZoomControls();
		WebSettings webSettings = webView.getSettings();
		webSettings.setJavaScriptEnabled(true);
		webSettings.setBuiltInZoomControls(true);
		String url = getIntent().getStringExtra("key_url");
		
		pageTitle = getIntent().getStringExtra("activity_title_key");
		// Only a missing extra switches to the default URL; an empty string is loaded as given.
		if (url == null) {
			url = "http://www.baidu.com";
		}
		showProgress();
		webView.loadUrl(url);
	}

	@Override
	public CharSequence getCustomTitle() {
		// Without a title extra, the inherited title is used.
		return pageTitle == null ? super.getCustomTitle() : pageTitle;
	}
}
