/*
 * Hosts six trading screens as embedded activities in one ViewPager, with a scroll menu bar as the
 * tab strip: holdings, buy, sell, withdraw, query and other. onCreateContent starts a
 * LocalActivityManager, starts each tab's activity, wraps their decor views in a TabPagerAdapter,
 * and then jumps to the page given by the intent's index extra. The first onResume picks a default
 * page from config when no index was given. onDestroy passes destruction on to the embedded
 * activities.
 */
package com.wellebex.winner.application.hsactivity.trade.hugangtong;

import android.app.LocalActivityManager;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.Window;

import com.wellebex.stockwinner.fzzq.R;
import com.wellebex.winner.application.base.WinnerApplication;
import com.wellebex.winner.application.navigation.StockNameResolver;
import com.wellebex.winner.application.hsactivity.info.item.ScrollMenuBar;
import com.wellebex.winner.application.hsactivity.trade.base.abstractclass.TradeAbstractActivity;
import com.wellebex.winner.application.hsactivity.trade.base.abstractclass.TradeAbstractListActivity;
import com.wellebex.winner.application.hsactivity.trade.newstock.StockOtherFunctionActivity;
import com.wellebex.winner.application.items.TabPagerAdapter;

import java.util.ArrayList;

public class HKStockTabActivity extends TradeAbstractActivity {
	
	ViewPager viewPager;
	// tab实现
	LocalActivityManager localActivityManager ;
	int currentTab;
	ScrollMenuBar topMenuBar;
	/**
	 * Page index from the intent's index extra, or -1 when none. It decides which tab keeps the
	 * stock_key extra and whether onResume chooses a default page.
	 */
	private int initialTab = -1;
	/**
	 * Cleared after the first onResume so the default-page logic runs only once.
	 */
	private boolean needsInit  = true;


	@Override
	public void onCreateContent(Bundle savedInstanceState) {
		super.onCreateContent(savedInstanceState);
		localActivityManager = new LocalActivityManager(this, true);
		// The embedded activities are restored from the same saved state. The manager must exist
		// before setupTabs, because startTabActivity returns null without it.
		localActivityManager.dispatchCreate(savedInstanceState);
		initialTab = getIntent().getIntExtra("index", -1);
		setContentView(R.layout.stock_tab_activity);
		topMenuBar = (ScrollMenuBar) this.findViewById(R.id.top_bar);
		viewPager = ((ViewPager) findViewById(R.id.viewpage));
		viewPager.setOnPageChangeListener(new HKStockTabPageListener(this));

		setupTabs();
		restoreTabFromIntent();
	}

	private void restoreTabFromIntent() {
		Intent intent = getIntent();
		int index = intent.getIntExtra("index", -1);
		if (index != -1) {
			viewPager.setCurrentItem(index);
		}
	}

	private View startTabActivity(String tag, Intent intent) {
		// Each tag, A to F, names one embedded activity, and its decor view becomes that tab's
		// page.
		if (localActivityManager == null) {
			return null;
		} else {
			Window win = localActivityManager.startActivity(tag, intent);
			View view = win.getDecorView();
			return view;
		}
	}
	
	public void setupTabs() {
		// 先添加tab到topMenubar
		String[] tabtitles = { "持仓", "买入", "卖出", "撤单", "查询", "其他" };
		topMenuBar.setMenuItems(tabtitles);
		topMenuBar.setOnMenuClickListener(new HKStockTabMenuListener(this));
		
		// 持仓
		Intent chicangintent = new Intent(this, HKChiCangActivity.class);
		chicangintent.putExtra("isview", "true");
		chicangintent.putExtra("needzichan", "0");
		chicangintent.removeExtra("title");
		chicangintent.putExtra("activity_id", "1-21-4-6");
		View account = startTabActivity("A", chicangintent);
		ArrayList<View> tabViews =  new ArrayList<View>();
		tabViews.add(account);
		
		Intent intent = null;
		{
			Intent target = getIntent();
			
			// 买入
			intent = new Intent(target);
			// The stock_key extra reaches only the tab chosen by the index. Index 2 strips it from
			// the buy copy. Index 1 strips it from the launching intent itself, so the sell copy
			// made next lacks it. Any other index lets both keep it.
			if (initialTab == 2) {
				intent = new Intent(target);
				intent.removeExtra("stock_key");
			}
			intent.setClass(this, HKStockBuyActivity.class);
			intent.putExtra("isview", "true");
			intent.putExtra("activity_id", "1-21-39-1");
			View buy = startTabActivity("B", intent);

			tabViews.add(buy);

			if (initialTab == 1) {
				target.removeExtra("stock_key");
			}

			// 卖出
			intent = new Intent(target);
			intent.setClass(this, HKStockSellActivity.class);
			intent.putExtra("activity_id", "1-21-39-2");
			intent.putExtra("isview", "true");
			View sell = startTabActivity("C", intent);
			tabViews.add(sell);
		}
		
		{
			// 撤单
			intent = new Intent(this, HKWithdrawActivity.class);
			intent.putExtra("activity_id", "1-21-39-3");
			intent.putExtra("isview", "true");
			View withdraw = startTabActivity("D", intent);
			tabViews.add(withdraw);
		}
		

		{
			// 查询
			intent = new Intent(this, StockOtherFunctionActivity.class);
			intent.putExtra("activity_id", "stock_query");
			intent.putExtra("type", "query_hk");
			intent.putExtra("isview", "true");
			View other = startTabActivity("E", intent);
			tabViews.add(other);
		}
		
		{
			// 其他
			intent = new Intent(this, StockOtherFunctionActivity.class);
			intent.putExtra("activity_id", "stock_other");
			intent.putExtra("type", "hk_trade");
			intent.putExtra("isview", "true");
			View other = startTabActivity("F", intent);
			tabViews.add(other);
		}

		TabPagerAdapter tabAdapter = new TabPagerAdapter();
		tabAdapter.setViews(tabViews);
		viewPager.setAdapter(tabAdapter);
	}


	@Override
	protected boolean showEmptyView() {
		// Runs the superclass empty-view handling but always reports true.
		super.showEmptyView();
		return true;
	}
	
	// 获取标题
	@Override
	public CharSequence getCustomTitle() {
		return StockNameResolver.getInstance().findPage(getActivityId()).getTitle();
	}


	@Override
	protected void onResume() {
		super.onResume();
		// Runs only on the first resume. A tab given in the intent was already selected in
		// onCreateContent.
		if(needsInit){
			if (initialTab == -1) {
				// A missing or unparsable config value falls back to 0.
				int tab_index = 0;
				try {
					tab_index = Integer.valueOf(WinnerApplication.getInstance().getParamConfig().getConfig(
							"trade_default_tab_page"));
				} catch (Exception e) {
				}
				// Page 0 is already current, so instead of switching pages the holdings activity
				// under tag A is refreshed directly; that activity must be a
				// TradeAbstractListActivity for the cast to work.
				if (tab_index != 0) {
					viewPager.setCurrentItem(tab_index);
				} else {
					// 默认第一个是持仓
					((TradeAbstractListActivity)localActivityManager.getActivity("A")).refreshData();
				}
				currentTab = tab_index;
			}else{
				currentTab = initialTab;
			}
			needsInit = false;
			
		}
	}

	@Override
	protected void onDestroy() {
		// Destroys the embedded activities, finishing them only when this activity is itself
		// finishing.
		localActivityManager.dispatchDestroy(isFinishing());
		super.onDestroy();
	}
}
