/*
 * Loads the desktop_weburl config address into a WebView with JavaScript and built-in zoom
 * controls on; DesktopWebViewClient keeps link clicks inside the view.
 */
package com.wellebex.winner.application.hsactivity.home;

import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.wellebex.stockwinner.fzzq.R;
import com.wellebex.winner.application.base.WinnerApplication;
import com.wellebex.winner.application.hsactivity.base.activity.AbstractActivity;
import com.wellebex.winner.model.navigation.NavigationItem;

import java.util.Map;

/**
 * 桌面网页界面
 * 
 */
public class DesktopWebPageActivity extends AbstractActivity {

	private WebView webView;

	@Override
	public void onCreateContent(Bundle savedInstanceState) {
		setContentView(R.layout.desktop_webpage_activity);
		webView = (WebView) findViewById(R.id.desktop_webview);

		// The client is set before loadUrl, so links on the first page already stay in this view.
		webView.setWebViewClient(new DesktopWebViewClient(this));
		webView.getZoomControls();
		WebSettings settings = webView.getSettings();
		settings.setJavaScriptEnabled(true);
		settings.setBuiltInZoomControls(true);
		webView.loadUrl(WinnerApplication
				.getInstance().getParamConfig()
				.getConfig("desktop_weburl"));
	}

	@Override
	public CharSequence getActivityTitle() {
		// 优先使用导航配置中的标题
		Map<String, NavigationItem> navigations = WinnerApplication.getInstance()
				.getAppConfig().getNavigationMap();
		// Uses the title of navigation entry "2-15" when the map has one; otherwise a fixed
		// fallback string is shown.
		NavigationItem navigation = navigations.get("2-15");
		if (navigation != null) {
			return navigation.getTitle();
		}
		return "URL跳转";
	}
}
