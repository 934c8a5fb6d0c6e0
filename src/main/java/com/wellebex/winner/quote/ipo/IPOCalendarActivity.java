/*
 * Builds the new-stock purchase screen, offering either a single query list or a three-tab pager
 * depending on the activity id. When a trading session exists, it asks the entrust view for the
 * available amount. In the single-list mode it sends the calendar query at once, and the reply
 * comes back through TradeQueryHandler, which holds this activity. fillStockList turns each reply
 * row into a StockPurchaseItem. setPurchaseButtonEnabled switches the purchase-all button between
 * its two looks.
 */
package com.wellebex.winner.quote.ipo;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.TextView;

import com.wellebex.armo.sdk.common.busi.trade.TradeQuery;
import com.wellebex.stockwinner.fzzq.R;
import com.wellebex.winner.advert.ColorUtils;
import com.wellebex.winner.utils.FormatUtils;
import com.wellebex.winner.application.base.WinnerApplication;
import com.wellebex.winner.application.hsactivity.trade.base.callback.TradeViewCallback;
import com.wellebex.winner.application.hsactivity.trade.base.abstractclass.TradeAbstractActivity;
import com.wellebex.winner.application.hsactivity.trade.items.TradeEnableEntrustView;
import com.wellebex.winner.application.hsactivity.trade.items.TradeQueryListView;
import com.wellebex.winner.application.items.TabPagerAdapter;
import com.wellebex.winner.application.widget.TabView;
import com.wellebex.winner.application.widget.TabViewPager;
import com.wellebex.winner.network.TradeRequests;

import java.util.ArrayList;
import java.util.List;

/**
 * 打新日历
 */
public class IPOCalendarActivity extends TradeAbstractActivity {
	private TabViewPager tabPager;
	IpoPurchasePage newStockPage;
	TradeQueryListView newStockList;
	TextView purchaseAllView;

	/**
	 * Only fillStockList adds to this list and it only appends, so a second call places its rows
	 * after those already here.
	 */
	List<StockPurchaseItem> stockItems = new ArrayList<StockPurchaseItem>();
	private TabPagerAdapter pagerAdapter;
	private TradeViewCallback enableEntrustView;

	/**
	 * Built with a reference to this activity; it receives the reply to the query sent by
	 * loadCalendar.
	 */
	Handler handler = new TradeQueryHandler(this);
	TradeQuery calendarQuery = null;

	/**
	 * Sends query 107 for the calendar. traderID ends as 112 only when a session exists with trade
	 * type 3, otherwise it stays 103, including with no session. The reply goes to
	 * TradeQueryHandler.
	 */
	public void loadCalendar() {
		int functionID = 107;
		int traderID = 103;
		if (WinnerApplication.getInstance().getTradeManager().getCurrentSession() != null
				&& WinnerApplication.getInstance().getTradeManager().getCurrentSession().getAccountInfo().getAccountType() != 1) {
			traderID = 103;
		}
		if (WinnerApplication.getInstance().getTradeManager().getCurrentSession() != null) {
			if (WinnerApplication.getInstance().getTradeManager().getCurrentSession().getAccountInfo().getAccountType() == 3) {
				traderID = 112;
			}
		}
		TradeQuery query = new TradeQuery(traderID, functionID);
		query.setInfoByParam("position_str", "");
		query.setInfoByParam("collect_date",
				WinnerApplication.getInstance().getParamConfig()
						.getConfig("quote_init_date"));
		TradeRequests.sendQuery(query, handler, true);
	}

	@Override
	public void onCreateContent(Bundle savedInstanceState) {
		setContentView(R.layout.ipo_calendar_activity);
		enableEntrustView = (TradeEnableEntrustView) findViewById(R.id.trade_enable_entrustview);
		// Without a session the entrust view gets no amount query.
		if (WinnerApplication.getInstance().getTradeManager().getCurrentSession() != null) {
			enableEntrustView.queryEnableAmount();
		}
		TabView tabView = (TabView) findViewById(R.id.tab_view);
		tabPager = (TabViewPager) findViewById(R.id.tab_pager);
		newStockList = (TradeQueryListView) findViewById(R.id.new_stock_list);
		newStockList.initView();
		newStockList.setSelectListener(new PurchaseDetailCallback(this));
		purchaseAllView = (TextView) findViewById(R.id.purchase_all);

		List<String> titles = new ArrayList<String>();
		List<View> views = new ArrayList<View>();
		// For these two ids the tab bar and pager are hidden and only the list is shown and
		// loaded; any other id hides the list and builds the three tab pages.
		if (getActivityId().equals("1-21-4-14-7")
				|| getActivityId().equals("1-21-9-1-19")) {
			tabView.setVisibility(View.GONE);
			tabPager.setVisibility(View.GONE);
			newStockList.setVisibility(View.VISIBLE);
			loadCalendar();
		} else {
			newStockList.setVisibility(View.GONE);
			titles.add("申购中");
			titles.add("未发行");
			titles.add("未上市");
			tabView.setTabTitles(titles);

			newStockPage = new IpoPurchasePage(this);
			IssuedNotListedView issuedPage = new IssuedNotListedView(this);
			IpoNotIssuedPage notIssuedPage = new IpoNotIssuedPage(this);
			// Pages are added in the same order as the titles above: purchasing, not issued, not
			// listed.
			views.add(newStockPage);
			views.add(notIssuedPage);
			views.add(issuedPage);

			newStockPage.setActivity(this);
		}

		// In the single-list branch views is still empty, so the pager gets an adapter with no
		// pages; the adapter, tab view, page callback and button listener are wired in both
		// branches.
		pagerAdapter = new TabPagerAdapter(views);
		tabPager.setAdapter(pagerAdapter);
		tabPager.setTabView(tabView);
		tabPager.setPageCallback(new VisibilityCallback(this));
		purchaseAllView.setOnClickListener(new PurchaseClickListener(this));
	}

	/**
	 * Moves the query's row index before reading, so each getInfoByParam call reads the current
	 * row; a reply with 3 rows appends 3 items in row order.
	 */
	public void fillStockList(TradeQuery tradeQuery) {
		for (int i = 0; i < tradeQuery.getRowCount(); i++) {
			tradeQuery.setIndex(i);
			StockPurchaseItem item = new StockPurchaseItem();
			item.setStockName(tradeQuery.getInfoByParam("stock_name"));
			item.setStockCode(tradeQuery.getInfoByParam("stock_code"));
			String price = tradeQuery.getInfoByParam("last_price");
			// Formats the price to two decimals; if formatting throws, the item shows "--"
			// instead.
			try {
				price = FormatUtils.formatDecimal(price, 2);
			} catch (Exception e) {
				price = "--";
			}
			// The item's exchangeType field carries high_amount and its limitType carries
			// exchange_type; IPOStockDetailActivity reads them back the same way, as the maximum
			// hint and to choose the amount step.
			item.setExchangeType(tradeQuery.getInfoByParam("high_amount")); // 最高可申购
			item.setPrice(price);
			item.setLimitType(tradeQuery.getInfoByParam("exchange_type"));
			stockItems.add(item);
		}
	}

	/**
	 * Both states keep white text; only the enabled flag and the background change, to
	 * product_store_text_red when enabled and _5c5c5c when disabled.
	 */
	public void setPurchaseButtonEnabled(boolean enabled) {
		if (enabled) {
			purchaseAllView.setEnabled(true);
			purchaseAllView.setTextColor(ColorUtils
					.getColor(R.color._ffffff));
			purchaseAllView.setBackgroundColor(ColorUtils
					.getColor(R.color.product_store_text_red));
		} else {
			purchaseAllView.setEnabled(false);
			purchaseAllView.setTextColor(ColorUtils
					.getColor(R.color._ffffff));
			purchaseAllView.setBackgroundColor(ColorUtils
					.getColor(R.color._5c5c5c));
		}
	}

}
