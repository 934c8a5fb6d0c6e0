/*
 * Shows an online shareholder-meeting voting page for one stock in a WebView. onCreateContent
 * reads an EntrustOrder from the "stock_key" extra, substitutes its code into the configured URL
 * template and loads the page. Switching to the previous or next stock relaunches the screen
 * through ActivityLauncher. The back key walks the page history before leaving.
 */
package com.wellebex.winner.application.hsactivity.trade.vote;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.webkit.WebView;

import com.wellebex.stockwinner.fzzq.R;
import com.wellebex.winner.advert.ActivityLauncher;
import com.wellebex.winner.advert.StringUtils;
import com.wellebex.winner.application.base.WinnerApplication;
import com.wellebex.winner.application.hsactivity.quote.base.activity.AbstractStockActivity;
import com.wellebex.winner.model.EntrustOrder;

/**
 * 股东大会网络投票
 * 
 */
public class NetVoteMotionGuangDa extends AbstractStockActivity {

	private String voteUrl;
	WebView webView;

	@SuppressLint("SetJavaScriptEnabled")
	private void loadVotePage(Intent it) {
		EntrustOrder order = (EntrustOrder) it.getExtras().get("stock_key");
		String sourceURL = WinnerApplication.getInstance().getParamConfig()
				.getConfig("f10_source_url_hk");
		if (!StringUtils.isEmpty(sourceURL) && order != null) {
			// Every ***** marker in the template is replaced by the stock code, so a template
			// ending in code=***** with code 600000 becomes code=600000.
			voteUrl = sourceURL.replace("*****", order.getCode());
			setContentView(R.layout.stock_net_vote_guang_da_activity);
			webView = (WebView) this
					.findViewById(R.id.stock_net_vote_guang_da_webview);
			webView.getSettings().setBuiltInZoomControls(true);
			// Wide viewport is turned on here and again below; the second call sets the same
			// value.
			webView.getSettings().setUseWideViewPort(true);
			webView.getSettings().setJavaScriptEnabled(true);
			webView.getSettings().setSupportZoom(true);
			webView.getSettings().setDomStorageEnabled(true);// 打开对这个功能的支持。
			webView.getSettings().setAllowFileAccess(true);// 设置能否访问本地文件。
			webView.getSettings().setPluginsEnabled(true);// 设置时候开启插件功能
			webView.getSettings().setUseWideViewPort(true);// 设置是否据viewport标签设置的内容层叠显示.
			webView.requestFocus();
			webView.getSettings().setLoadWithOverviewMode(true);// 设置view界面是重叠模式。
			webView.loadUrl(voteUrl);
			webView.setWebViewClient(new VoteWebViewClient(this));
		}
	}

	@Override
	protected boolean isSwipeEnabled() {
		return false;
	}

	@Override
	public void onCreateContent(Bundle icicle) {
		super.onCreateContent(icicle);
		loadVotePage(getIntent());
	}

	@Override
	protected void showPrevStock(EntrustOrder stock) {
		ActivityLauncher.openNetVote(this, stock);
	}

	@Override
	protected void showNextStock(EntrustOrder stock) {
		ActivityLauncher.openNetVote(this, stock);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back first steps through the page history and consumes the key. The base class handles
		// it only when there is no WebView or no history to go back to.
		if ((keyCode == KeyEvent.KEYCODE_BACK) && webView != null && webView.canGoBack()) {
			webView.goBack(); // goBack()表示返回WebView的上一页面
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onResume() {
		super.onResume();
	}
}
