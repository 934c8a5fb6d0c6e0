/*
 * Base for quote pages that show one stock, read from the "stock_key" intent extra, with a title
 * bar whose arrows step through the shared stock list and horizontal swipes that move between the
 * page ids kept in tabTags. setStock stores the stock, registers it with ActivityLauncher and
 * rebuilds tabTags. getPrevCode and getNextCode walk tabTags in a circle, skipping ids the runtime
 * config hides, and startLeftActivity and startRightActivity finish this page and open the chosen
 * id for the same stock. Menus are narrowed by code type, and onStart throws unless
 * onCreateContent, onNewIntent or onRestart ran since the last start.
 */
package com.wellebex.winner.application.hsactivity.quote.base.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.wellebex.stockwinner.fzzq.R;
import com.wellebex.winner.application.page.MenuConfig;
import com.wellebex.winner.application.page.MenuConfigManager;
import com.wellebex.winner.application.base.WinnerApplication;
import com.wellebex.winner.application.hsactivity.base.activity.AbstractActivity;
import com.wellebex.winner.application.hsactivity.quote.colligate.ColligateHeadView;
import com.wellebex.winner.advert.ActivityLauncher;
import com.wellebex.winner.advert.StringUtils;
import com.wellebex.winner.config.global.GlobalConfig;
import com.wellebex.winner.config.runtime.RuntimeConfig;
import com.wellebex.winner.model.EntrustOrder;
import com.wellebex.winner.model.QuoteState;
import com.wellebex.winner.model.TradeItem;

import java.util.ArrayList;
import java.util.List;

public abstract class AbstractStockActivity extends AbstractActivity {
	/**
	 * onCreateContent and onNewIntent assign the intent extra directly, so this can be null when
	 * the intent carries no "stock_key"; most methods below check for that.
	 */
	public EntrustOrder stock;

	/**
	 * Set by onCreateContent, onNewIntent and onRestart, then checked and cleared by onStart.
	 */
	private boolean intentReceived;

	protected View.OnClickListener clickListener = new NavButtonClickListener(
			this);

	/**
	 * Page ids that swipes cycle through; refreshTabTags fills it, and it stays empty while there
	 * is no stock, which makes getPrevCode and getNextCode return null.
	 */
	private List<String> tabTags = new ArrayList<String>();

	/**
	 * Found in initTitleBar; UpdateTitleTask and HideNavButtonsTask change their visibility
	 * afterwards.
	 */
	ImageButton leftButton;
	ImageButton rightButton;

	/**
	 * Null until initGestureDetector runs; dispatchTouchEvent skips detection while it is null.
	 */
	public GestureDetector gestureDetector;

	protected GestureDetector.OnGestureListener gestureListener = new SwipeGestureListener(
			this);

	/**
	 * Time in milliseconds of the last swipe switch; it is static so it carries over from the
	 * finished page to the newly opened one.
	 */
	static long lastSwitchTime;

	/**
	 * Subclasses return false to make SwipeGestureListener ignore every scroll on their page.
	 */
	protected abstract boolean isSwipeEnabled();

	/**
	 * Rebuilds the page ids for the current stock; with no stock the list stays empty, and each
	 * branch adds the same three ids in the same order.
	 */
	private void refreshTabTags() {
		tabTags.clear();
		if (stock != null) {
			if (StringUtils.isFundOrBond(stock.getCodeInfo().getCodeType())) {
				tabTags.add("1-6-1");
				tabTags.add("1-6-2");
				tabTags.add("1-6-3");
			} else if (16384 == stock.getCodeInfo().getMarket()
					&& WinnerApplication.getInstance().getRuntimeConfig().isHkQuoteEnabled()) {
				tabTags.add("1-6-1");
				tabTags.add("1-6-2");
				tabTags.add("1-6-3");
			} else {
				tabTags.add("1-6-1");
				tabTags.add("1-6-2");
				tabTags.add("1-6-3");
			}
		}
	}

	/**
	 * runOnUiThread runs the task at once on the UI thread and posts it otherwise, so callers on
	 * any thread can use this.
	 */
	public void updateTitle() {
		runOnUiThread(new UpdateTitleTask(this));
	}

	/**
	 * Finds the current stock in the shared list by code info and shows the one before it,
	 * wrapping at the start; a stock missing from the list counts as index 0. Example with 5
	 * stocks and the current one at index 0: (0 + 5 - 1) % 5 = 4, the last stock. Does nothing on
	 * a null or empty list.
	 */
	protected void switchToPrevStock() {
		List<EntrustOrder> rankList = WinnerApplication.getInstance().getStockListHolder().getStockList();
		if (rankList != null && !rankList.isEmpty()) {
			int currentIndex = 0;
			if (stock != null) {
				for (int i = 0; i < rankList.size(); i++) {
					if (rankList.get(i).getCodeInfo().equals(stock.getCodeInfo())) {
						currentIndex = i;
						break;
					}
				}
			}
			showPrevStock(rankList.get((currentIndex + rankList.size() - 1)
					% rankList.size()));
		}
	}

	protected abstract void showPrevStock(EntrustOrder stock);

	/**
	 * Same lookup as switchToPrevStock, moving forward: at index 4 of 5 stocks, (4 + 5 + 1) % 5 =
	 * 0 wraps to the first.
	 */
	protected void switchToNextStock() {
		List<EntrustOrder> rankList = WinnerApplication.getInstance().getStockListHolder().getStockList();
		int currentIndex = 0;
		if (rankList != null && stock != null) {
			for (int i = 0; i < rankList.size(); i++) {
				if (rankList.get(i).getCodeInfo().equals(stock.getCodeInfo())) {
					currentIndex = i;
					break;
				}
			}
		}
		if (rankList != null && !rankList.isEmpty()) {
			showNextStock(rankList.get((currentIndex + rankList.size() + 1)
					% rankList.size()));
		}
	}

	protected abstract void showNextStock(EntrustOrder stock);

	/**
	 * Finishes this page, then opens the previous page id for the same stock; when this page's id
	 * is not in tabTags the id passed to openPage is null.
	 */
	protected void startRightActivity() {
		finish();
		Log.d("guaji", "startRightActivity");
		if (getPrevCode() != null) {
			Log.d("AbstractStockActivity", "leftId=" + getPrevCode());
		}
		ActivityLauncher.openPage(this, getPrevCode(), stock);
	}

	/**
	 * Finishes this page, then opens the next page id for the same stock.
	 */
	protected void startLeftActivity() {
		finish();
		Log.d("guaji", "startLeftActivity");
		if (getNextCode() != null) {
			Log.d("AbstractStockActivity", "rightId=" + getNextCode());
		}
		ActivityLauncher.openPage(this, getNextCode(), stock);
	}

	/**
	 * Steps backward from this page's index, wrapping, until it meets an id the runtime config
	 * does not hide. Example with 3 ids and this page at index 0: the index becomes 2, then 1 if
	 * the id at 2 is hidden. When every other id is hidden the walk comes back to this page's own
	 * id.
	 */
	protected String getPrevCode() {
		int currentIndex = tabTags.indexOf(getActivityId());
		if (currentIndex != -1) {
			RuntimeConfig stockFilter = WinnerApplication.getInstance().getRuntimeConfig();
			String codeId;
			do {
				codeId = tabTags.get(currentIndex = (currentIndex
						+ tabTags.size() - 1)
						% tabTags.size());
			} while (stockFilter.isPageHidden(codeId));
			return codeId;
		} else {
			return null;
		}
	}

	/**
	 * Mirror of getPrevCode stepping forward: with 3 ids and this page at index 2, (2 + 3 + 1) % 3
	 * = 0.
	 */
	protected String getNextCode() {
		int currentIndex = tabTags.indexOf(getActivityId());
		if (currentIndex != -1) {
			RuntimeConfig stockFilter = WinnerApplication.getInstance().getRuntimeConfig();
			String codeId;
			do {
				codeId = tabTags.get(currentIndex = (currentIndex
						+ tabTags.size() + 1)
						% tabTags.size());
			} while (stockFilter.isPageHidden(codeId));
			return codeId;
		} else {
			return null;
		}
	}

	/**
	 * Subclasses call this to turn on swipe detection.
	 */
	protected void initGestureDetector() {
		gestureDetector = new GestureDetector(this, gestureListener);
	}

	/**
	 * Sets the title from the "title" extra or the page title; updateTitle then replaces it with
	 * the stock name when a stock is set. HideNavButtonsTask runs after UpdateTitleTask, so on the
	 * F10 page the arrows stay hidden even if UpdateTitleTask showed them.
	 */
	@Override
	protected boolean initTitleBar() {
		setTitleLayout(R.layout.abstract_stock_winner_title);
		screenLayout = (RelativeLayout) this.findViewById(R.id.screen);
		titleText = (TextView) findViewById(R.id.title_text);
		titleChildText = (TextView) findViewById(R.id.title_child);
		homeButton = (ImageButton) findViewById(R.id.home_button);
		homeButton.setOnClickListener(getHomeClickListener());
		searchButton = (ImageButton) findViewById(R.id.search_button);
		searchButton.setOnClickListener(clickListener);
		leftButton = (ImageButton) findViewById(R.id.left_button);
		rightButton = (ImageButton) findViewById(R.id.right_button);
		leftButton.setOnClickListener(clickListener);
		rightButton.setOnClickListener(clickListener);
		String titleStr = getIntent().getStringExtra("title");
		if (titleStr != null) {
			titleText.setText(titleStr);
		} else {
			titleText.setText(getPageTitle().toString().trim());
		}

		updateTitle();

		runOnUiThread(new HideNavButtonsTask(this, this));
		return true;
	}

	/**
	 * For fund or bond stocks, disables and deselects the buttons for ids "1-6-5" and "1-6-4"
	 * before the superclass prepares the button.
	 */
	@Override
	protected void prepareMenuButton(TradeItem tradeItem, Button menuBtn) {
		if (stock != null) {
			boolean isFundOrBond = StringUtils.isFundOrBond(stock.getCodeInfo()
					.getCodeType());
			String jumpId = tradeItem.getAction();

			// 如果是基金或债券，指定菜单项不显示
			if (isFundOrBond
					&& ("1-6-5".equals(jumpId) || "1-6-4".equals(jumpId))) {
				tradeItem.setEnabled(false);
				menuBtn.setEnabled(false);
				menuBtn.setSelected(false);
			}
		}
		super.prepareMenuButton(tradeItem, menuBtn);
	}

	/**
	 * For fund or bond stocks, disables the items "1-6-5", "1-23-1" and "1-6-4" in place, then
	 * hands the list to the superclass.
	 */
	@Override
	public void filterMenuItems(List<TradeItem> menuList, int position,
			int moved) {
		if (stock != null) {
			boolean isFundOrBond = StringUtils.isFundOrBond(stock.getCodeInfo()
					.getCodeType());
			for (int i = 0; i < menuList.size(); i++) {
				String jumpId = menuList.get(i).getAction();

				// 如果是基金或债券，指定菜单项不显示
				if (isFundOrBond
						&& ("1-6-5".equals(jumpId) || "1-23-1".equals(jumpId) || "1-6-4"
								.equals(jumpId))) {
					menuList.get(i).setEnabled(false);
				}
			}
		}
		super.filterMenuItems(menuList, position, moved);
	}

	/**
	 * Opens the page matching the item's name resource for the current stock and returns true;
	 * other items return false so the caller can handle them.
	 */
	@Override
	protected boolean onMenuItemClick(View v, TradeItem item) {
		switch (item.getNameResId()) {

		case R.string.mt_composite:
			ActivityLauncher
					.openCompositeQuote(
							this,
							stock);
			return true;
		case R.string.mt_GeZi:
			ActivityLauncher
					.openGrid(this,
							stock);
			return true;
		// 成交
		case R.string.mt_MingXi:
			ActivityLauncher
					.openDetail(this,
							stock);
			return true;
		// 分时
		case R.string.mt_FenShi:
			ActivityLauncher
					.openTimeShare(this,
							stock);
			return true;
		// K线
		case R.string.mt_KXian:
			ActivityLauncher
					.openKLine(this,
							stock);
			return true;
		// 股票板块
		case R.string.mt_StockBlock:
			ActivityLauncher
					.openStockBlock(this,
							stock);
			return true;
		// 资讯
		case R.string.mt_F10:
			ActivityLauncher
					.openF10(this, stock);
			return true;
		// 买入
		case R.string.mt_MaiRu:
			// Buy and sell read stock.getTradePrice(), so these two cases need a non-null stock.
			ActivityLauncher
					.openTrade(
							this,
							stock, true,
							false,
							stock.getTradePrice());
			return true;
		// 卖出
		case R.string.mt_MaiChu:
			ActivityLauncher
					.openTrade(
							this,
							stock, false,
							false,
							stock.getTradePrice());
			return true;
		case R.string.menu_dde:
			ActivityLauncher.openDde(this, stock);
			return true;
		default:
			return false;
		}
	}

	/**
	 * Returns the superclass list untouched when it is empty or there is no stock; otherwise
	 * refills it with the quote menu set for the stock's type. Hong Kong options are excluded from
	 * hkItems by the first Hong Kong test and get hkOptionItems.
	 */
	@Override
	protected List<TradeItem> getMenuItems() {
		List<TradeItem> tradeItemList = super.getMenuItems();
		if (tradeItemList.size() == 0) {
			return tradeItemList;
		}

		TradeItem[] array = null;
		if (stock != null) {
			MenuConfig menuConfig = MenuConfigManager.getInstance()
					.getMenuConfig(MenuConfigManager.QUOTE_MENU);
			if (StringUtils.isFundOrBond(stock.getCodeType())) {
				array = menuConfig.fundItems;
			} else if (StringUtils.isUsStock(stock.getCodeType())) {
				array = menuConfig.usItems;
			} else if (StringUtils.isHkStock(stock.getCodeType())
					&& !StringUtils.isHkOption(stock.getCodeType())) {
				array = menuConfig.hkItems;
			} else if (StringUtils.isHkOption(stock.getCodeType())) {
				array = menuConfig.hkOptionItems;
			} else {
				array = menuConfig.defaultItems;
			}
		}
		if (array != null) {
			tradeItemList.clear();
			for (int i = 0; i < array.length; i++) {
				tradeItemList.add(array[i]);
			}
		}
		return tradeItemList;
	}

	/**
	 * The detector only observes touches; the event is still passed to the superclass, so views
	 * get it whether or not a swipe was detected.
	 */
	@Override
	public boolean dispatchTouchEvent(MotionEvent event) {
		if (GlobalConfig.gestureEnabled) {
			if (gestureDetector != null) {
				gestureDetector.onTouchEvent(event);
			}
		}
		return super.dispatchTouchEvent(event);
	}

	/**
	 * Takes the stock from the launching intent and marks the intent as received so the following
	 * onStart passes.
	 */
	@Override
	public void onCreateContent(Bundle savedInstanceState) {
		stock = (EntrustOrder) this.getIntent().getSerializableExtra(
				"stock_key");
		setStock(stock);
		intentReceived = true;
	}

	/**
	 * Each start needs onCreateContent, onNewIntent or onRestart to have run since the previous
	 * start. The flag is cleared here so the next start checks again.
	 */
	@Override
	protected void onStart() {
		super.onStart();
		if (intentReceived == false) {
			throw new RuntimeException(
					"must call super.onHundunCreate() or super.onNewIntent()");
		} else {
			intentReceived = false;
		}
	}

	/**
	 * A restart keeps the current stock, so it counts as having received the intent.
	 */
	@Override
	protected void onRestart() {
		super.onRestart();
		intentReceived = true;
	}

	/**
	 * True when the quote state holds no stock or one whose code or code type differs from this
	 * page's; expects stock to be non-null.
	 */
	protected boolean isStockChanged() {
		QuoteState quoteState = ColligateHeadView.getQuoteState();
		if (quoteState.getStock() == null
				|| !quoteState.getStock().getCode()
						.equals(stock.getCode())
				|| quoteState.getStock().getCodeType() != stock.getCodeType()) {
			return true;
		}
		return false;
	}

	/**
	 * Replaces the stock from the new intent and refreshes the title before marking the intent
	 * received.
	 */
	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		stock = (EntrustOrder) intent
				.getSerializableExtra("stock_key");
		setStock(stock);
		updateTitle();
		intentReceived = true;
	}

	/**
	 * resetPage runs for every call; a null stock leaves the field, the launcher's current stock
	 * and tabTags unchanged.
	 */
	protected void setStock(EntrustOrder stock) {
		resetPage();
		if (stock != null) {
			ActivityLauncher.setCurrentStock(this, stock);
			this.stock = stock;
			refreshTabTags();
		}
	}

}
