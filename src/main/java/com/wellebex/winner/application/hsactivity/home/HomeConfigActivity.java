/*
 * Native home screen built from numbered components. onCreateContent picks a comma-separated
 * module list, creates one HomeComponent per id, attaches it to the main layout (or, for id 5, to
 * the bubble container) and loads them all. onResume runs one-time startup work, resumes the
 * components, gathers the quote codes of QuoteCallback components into a de-duplicated list, and
 * subscribes to them unless in lite mode. onPause clears that list and pauses the components. One
 * handler is shared by every component and by the subscriptions.
 */
package com.wellebex.winner.application.hsactivity.home;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Display;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import com.wellebex.armo.quote.CodeInfo;
import com.wellebex.armo.sdk.common.config.DtkConfig;
import com.wellebex.stockwinner.fzzq.R;
import com.wellebex.winner.advert.StringUtils;
import com.wellebex.winner.application.base.WinnerApplication;
import com.wellebex.winner.application.hsactivity.base.activity.AbstractActivity;
import com.wellebex.winner.application.hsactivity.home.components.AccountComponent;
import com.wellebex.winner.application.hsactivity.home.components.AdvisorComponent;
import com.wellebex.winner.application.hsactivity.home.components.BubbleComponent;
import com.wellebex.winner.application.hsactivity.home.components.FlashNewsComponent;
import com.wellebex.winner.application.hsactivity.home.components.FocusNewsComponent;
import com.wellebex.winner.application.hsactivity.home.components.HomeComponent;
import com.wellebex.winner.application.hsactivity.home.components.HotNewsComponent;
import com.wellebex.winner.application.hsactivity.home.components.MarketQuoteComponent;
import com.wellebex.winner.application.hsactivity.home.components.MessageComponent;
import com.wellebex.winner.application.hsactivity.home.components.ServiceComponent;
import com.wellebex.winner.application.hsactivity.home.components.ShortcutComponent;
import com.wellebex.winner.application.hsactivity.home.components.StockQuoteComponent;
import com.wellebex.winner.application.hsactivity.splash.SplashActivity;
import com.wellebex.winner.application.navigation.PageNavigator;
import com.wellebex.winner.broadcastReceiver.BaseBroadcastReceiver;
import com.wellebex.winner.network.TradeRequests;
import com.wellebex.winner.quote.QuoteCallback;

import java.util.ArrayList;
import java.util.List;

public class HomeConfigActivity extends AbstractActivity {
	/**
	 * Created components in module-list order; every lifecycle callback walks this list.
	 */
	ArrayList<HomeComponent> components = new ArrayList<HomeComponent>();
	/**
	 * Set at the end of onCreateContent. onDestroy clears it only if it still points at this
	 * activity, so an older instance's destroy cannot wipe a newer one.
	 */
	private static HomeConfigActivity instance;

	/**
	 * Static, so a list chosen in one onCreateContent stays for later instances in the same
	 * process; it is only reassigned when show_type_home is 2.
	 */
	private static String homeModules = "1,2,3,4,5";

	/**
	 * Set to 1 when an AccountComponent is created; nothing in this class resets it.
	 */
	public static int componentFlag = 0;

	/**
	 * Union of the quote codes from QuoteCallback components; it is rebuilt on each resume and
	 * cleared on pause.
	 */
	private ArrayList<CodeInfo> selectedCodes = new ArrayList<CodeInfo>();

	/**
	 * Maps a module id from 1 to 11 to its component, built with this activity and the shared
	 * handler, and attaches it to the container. Any other id returns null and attaches nothing.
	 */
	private HomeComponent createComponent(ViewGroup container, int component) {
		HomeComponent ret = null;
		switch (component) {
		case 1:
			ret = new MarketQuoteComponent(this, handler);
			break;
		case 2:
			ret = new StockQuoteComponent(this, handler);
			break;
		case 3:
			ret = new HotNewsComponent(this, handler);
			break;
		case 4:
			ret = new AdvisorComponent(this, handler);
			break;
		case 5:
			ret = new BubbleComponent(this, handler);
			break;
		case 6:
			ret = new MessageComponent(this, handler);
			break;
		case 7:
			ret = new FocusNewsComponent(this, handler);
			break;
		case 8:
			ret = new ShortcutComponent(this, handler);
			break;
		case 9:
			ret = new FlashNewsComponent(this, handler);
			break;
		case 10:
			ret = new AccountComponent(this, handler);
			componentFlag = 1;
			break;
		case 11:
			ret = new ServiceComponent(this, handler);
			break;
		default:
			break;
		}
		if (ret != null) {
			ret.attach(container);
		}
		return ret;
	}

	private int parseModuleId(String str) {
		// A non-numeric entry throws NumberFormatException out of onCreateContent.
		return Integer.valueOf(str);
	}

	LinearLayout bubbleLayout;
	private boolean initialized = false;

	/**
	 * The initialized flag makes the startup request, home init and background service start run
	 * only on this instance's first resume.
	 */
	private void initializeOnce() {
		if (!initialized) {
			loadingView.setVisibility(View.VISIBLE);
			TradeRequests.sendStartupRequest(null, "1");
			StringUtils.initHome(this);
			WinnerApplication.getInstance().getBackgroundService().start();
			this.initialized = true;
		}

	}

	/**
	 * Field initialisers run before onCreateContent, so components created there always receive a
	 * non-null handler.
	 */
	@SuppressLint("HandlerLeak")
	public Handler handler = new HomeHandler(this);

	/**
	 * Only AdvisorComponent instances follow page visibility; the other components are paused and
	 * resumed only by onPause and onResume.
	 */
	@Override
	public void onPageVisible() {
		for (HomeComponent component : components) {
			if (component instanceof AdvisorComponent) {
				component.resume();
			}
		}
	}

	@Override
	public void onPageInvisible() {
		for (HomeComponent component : components) {
			if (component instanceof AdvisorComponent) {
				component.pause();
			}
		}
	}

	@SuppressLint("ResourceAsColor")
	@Override
	public void onCreateContent(Bundle savedInstanceState) {
		setContentView(R.layout.home_activity);
		DtkConfig dtkConfig = DtkConfig.getInstance();
		dtkConfig.setApplicationContext(HomeConfigActivity.this
				.getApplicationContext());
		LinearLayout layout = (LinearLayout) findViewById(R.id.linearLayout);
		// 此模式下首页不留间隙
		if (WinnerApplication.getInstance().getAppConfig().isLiteMode()) {
			layout.setPadding(0, 0, 0, 0);
		}
		bubbleLayout = (LinearLayout) findViewById(R.id.pao);
		bubbleLayout.setBackgroundColor(Color.argb(0, 255, 0, 0));// 泡泡背景设为透明
		// Records the previous visit time, formatted from its millisecond value, when one is
		// stored; otherwise it records the current time.
		String currentTime = StringUtils.formatTime(System.currentTimeMillis());
		String lastTime = getWinnerApplication()
				.getLastVisitTime();
		if (lastTime != null) {
			currentTime = StringUtils
					.formatTime(Long.parseLong(lastTime));
		}
		getWinnerApplication().setVisitTime(currentTime);

		// 获取屏幕信息
		if (SplashActivity.screenWidth == 0
				|| SplashActivity.screenHeight == 0) {
			// Fills the shared screen size only when SplashActivity has not already recorded a
			// non-zero width and height.
			Display display = getWindowManager().getDefaultDisplay();
			SplashActivity.screenWidth = display.getWidth();
			SplashActivity.screenHeight = display.getHeight();
		}

		// 获取模块的显示类型
		int showtype_home_module = getWinnerApplication()
				.getParamConfig().getInt("show_type_home");

		String home_model = getWinnerApplication().getParamConfig()
				.getConfig("home_model");

		// Type 2 uses home_model when it is not blank. Otherwise the default is "3,2,7,6,5" when
		// both the information-source flag and page "1-18" exist, or "3,2,7,6" without the
		// trailing 5.
		if (showtype_home_module == 2) {
			boolean hasInfoSource = getWinnerApplication()
					.getParamConfig()
					.getBoolean("source_of_information");
			boolean hasInfoPage = getWinnerApplication()
					.getAppConfig().getActivityMap()
					.containsKey("1-18");
			if (hasInfoSource && hasInfoPage) {
				if (!StringUtils.isBlank(home_model)) {
					homeModules = home_model;
				} else {
					homeModules = "3,2,7,6,5";
				}
			} else {
				if (!StringUtils.isBlank(home_model)) {
					homeModules = home_model;
				} else {
					homeModules = "3,2,7,6";
				}
			}

		}
		// Example: "3, 2,,7" splits to "3", " 2", "" and "7"; the empty entry is skipped and " 2"
		// is trimmed to 2.
		String[] moduleIds = homeModules
				.split(",");

		for (int index = 0; index < moduleIds.length; index++) {
			String componentIdString = moduleIds[index];
			if (!TextUtils.isEmpty(componentIdString)) {
				int componentId = parseModuleId(componentIdString.trim());
				HomeComponent created;
				if (componentId == 5 && bubbleLayout != null) {// 模块5放入泡泡容器
					created = createComponent(bubbleLayout, componentId);
				} else {
					created = createComponent(layout, componentId);
				}
				if (created != null) {
					components.add(created);
				}
				// This runs for every non-empty entry, so the bubble container becomes visible
				// whether or not module 5 is in the list.
				if (bubbleLayout.getVisibility() == View.GONE) {
					bubbleLayout.setVisibility(View.VISIBLE);
				}
			}
		}
		// Loading starts only after every component is attached.
		for (HomeComponent component : components) {
			component.load();
		}
		instance = this;
	}

	@Override
	protected boolean isHomeActivity() {
		return true;
	}

	@Override
	public void setupTitleButton(ImageButton imageButton) {
	}

	@Override
	public CharSequence getActivityTitle() {
		return getResources().getString(R.string.app_name);
	}

	@Override
	protected void onDestroy() {
		if (instance == this) {
			instance = null;
		}
		super.onDestroy();
	}

	@Override
	protected void onPause() {
		// Cleared before the components pause, so the next resume rebuilds the code list from
		// scratch.
		selectedCodes.clear();
		super.onPause();
		for (HomeComponent component : components) {
			component.pause();
		}
	}

	@Override
	protected void onResume() {
		// Runs before super.onResume and before the components resume, so the startup work comes
		// before the first quote subscription.
		initializeOnce();
		super.onResume();
		for (HomeComponent component : components) {
			component.resume();
			if (component instanceof QuoteCallback) {
				List<CodeInfo> quoteCodes = ((QuoteCallback) component).getCodeInfos();
				if (quoteCodes != null) {
					// When the list is empty, all codes are added at once; later components add
					// only codes not already present, compared with CodeInfo.equals.
					if (selectedCodes.isEmpty()) {
						selectedCodes.addAll(quoteCodes);
					} else {
						for (CodeInfo codeInfo : quoteCodes) {
							if (!selectedCodes.contains(codeInfo)) {
								selectedCodes.add(codeInfo);
							}
						}
					}
				}
			}
		}
		if (!WinnerApplication
				.getInstance().getAppConfig().isLiteMode()) {
			// 订阅股票
			if (selectedCodes != null && !selectedCodes.isEmpty()) {
				TradeRequests.subscribeQuotes(selectedCodes, StockQuoteComponent.quoteFields,
						null, handler);
			}
		}

		 // The push subscription is made on every resume, even in lite mode.
		 TradeRequests.subscribePush(handler);
		 
		// A pending notice opens page "1-22"; any exception there is printed and the rest of
		// onResume is unaffected.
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
	public void onAttachedToWindow() {
		super.onAttachedToWindow();

		// Shows the popup manager only when one exists; this class never creates it.
		if (WinnerApplication.getInstance()
				.getPopupManager() != null) {
			WinnerApplication.getInstance().getPopupManager()
					.show(this);
		}

	}

	@Override
	public boolean onKeyDown(int keycode, KeyEvent e) {
		switch (keycode) {
		// Back closes an open side menu first and exits the application only when no menu is open.
		// Both paths consume the key, while other keys return false without calling super.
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

}
