/*
 * Hybrid home screen that hosts a page of HybridViews. Creation binds the marquee, sends the
 * startup request, runs home init and starts the background service. The first window attach
 * creates and shows the popup manager. On resume and when the page becomes visible, a runtime flag
 * signalling a changed stock list reloads every hybrid view, and on resume a pending notice opens
 * page "1-22". Back closes a side menu or exits the application.
 */
package com.wellebex.winner.application.hsactivity.home;

import android.app.Dialog;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageButton;

import com.wellebex.hybrid.HybridView;
import com.wellebex.stockwinner.fzzq.R;
import com.wellebex.winner.advert.StringUtils;
import com.wellebex.winner.application.base.WinnerApplication;
import com.wellebex.winner.application.hsactivity.base.activity.AbstractActivity;
import com.wellebex.winner.application.hsactivity.base.items.MarqueeView;
import com.wellebex.winner.application.hsactivity.home.components.HomeHybridViewPage;
import com.wellebex.winner.application.navigation.PageNavigator;
import com.wellebex.winner.broadcastReceiver.BaseBroadcastReceiver;
import com.wellebex.winner.network.TradeRequests;

import java.util.List;

public class HybridHomeActivity extends AbstractActivity {
	private static HybridHomeActivity instance;
	HomeHybridViewPage hybridPage;

	private void findViews() {
		hybridPage = (HomeHybridViewPage) findViewById(R.id.product_home_page);
	}

	@Override
	public void onCreateContent(Bundle savedInstanceState) {
		setContentView(R.layout.home_hybrid_main_activity);
		// Puts a backgroundColor extra of opaque black on the launching intent before the rest of
		// the screen is built.
		getIntent().putExtra("backgroundColor", 0xFF000000);
		((MarqueeView) findViewById(R.id.winner_marquee_layout)).bind(this);
		instance = this;

		findViews();
		TradeRequests.sendStartupRequest(null, "1");
		StringUtils.initHome(this);
		WinnerApplication.getInstance().getBackgroundService().start();

	}

	@Override
	protected boolean isHomeActivity() {
		return true;
	}

	@Override
	public void setupTitleButton(ImageButton imageButton) {
	}

	@Override
	public void onAttachedToWindow() {
		super.onAttachedToWindow();
		// The initialized flag is static, so the popup manager is set up once per process rather
		// than once per instance.
		if (!initialized) {
			WinnerApplication.getInstance().initPopupManager();
			WinnerApplication.getInstance().getPopupManager()
					.show(this);
			initialized = true;
		}

	}

	@Override
	protected Dialog onCreateDialog(int id) {
		return null;
	}

	@Override
	public boolean onKeyDown(int keycode, KeyEvent e) {
		switch (keycode) {
		case KeyEvent.KEYCODE_BACK:
			if ((leftMenu != null && leftMenu
					.isShowing())
					|| (rightMenu != null && rightMenu
							.isShowing())) {
				hideMenus();
			} else {
				WinnerApplication.getInstance().exit(this);
			}

			return true;
		}
		return false;
	}

	/**
	 * Shared by every instance and never reset in this class.
	 */
	public static boolean initialized = false;

	/**
	 * The flag is cleared on both paths; with cpsc enabled it is cleared without reloading any
	 * view.
	 */
	private void reloadIfStockChanged() {
		if (getWinnerApplication().getRuntimeConfig()
				.getBoolean("mystock_change_jug")) {
			if (StringUtils.isCpscEnabled()) {
				getWinnerApplication()
						.getRuntimeConfig()
						.setConfig("mystock_change_jug",
								"false");
				return;
			}
			List<View> currentVewList = hybridPage.getPageViews();
			if (currentVewList != null) {
				for (View view : currentVewList) {
					// Each page view is cast to HybridView, so any other view type in the list
					// throws ClassCastException.
					HybridView v = (HybridView) view;
					v.reload();
				}
			}
			getWinnerApplication()
					.getRuntimeConfig()
					.setConfig("mystock_change_jug",
							"false");
		}
	}

	@Override
	public void onPageVisible() {
		super.onPageVisible();
		reloadIfStockChanged();
	}

	@Override
	protected void onResume() {
		super.onResume();
		reloadIfStockChanged();
		if (BaseBroadcastReceiver
				.hasPendingNotice()) {
			try {
				PageNavigator.navigate(this,"1-22");
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	@Override
	protected void onDestroy() {
		// Clears the static reference only if no newer instance has replaced it.
		if (instance == this) {
			instance = null;
		}
		super.onDestroy();
	}
}
