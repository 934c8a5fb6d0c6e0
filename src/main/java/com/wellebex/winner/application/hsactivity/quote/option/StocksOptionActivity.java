/*
 * Builds the same two-layout quote list as StockOptionActivity, picked by sort_option_type, but
 * takes its market from the option_market setting. The title bar offers one tab per configured
 * market. option_market is a comma-separated list of name-code entries, so "A-29184,B-28928" gives
 * tabs A and B. getTitleNames fills marketNames and marketTypeMap and starts on the first entry.
 * StocksOptionClickListener switches market by looking a tab's text up in marketTypeMap. In the
 * non-"0" layout, row clicks also pass the current marketType to page "1-35-1".
 */
package com.wellebex.winner.application.hsactivity.quote.option;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.wellebex.armo.sdk.common.busi.quote.QuoteMacsSortPacket;
import com.wellebex.winner.application.base.WinnerApplication;
import com.wellebex.winner.application.hsactivity.base.activity.AbstractBaseHListActivity;
import com.wellebex.winner.application.hsactivity.base.title.TitleConfig;
import com.wellebex.winner.application.hsactivity.base.title.ViewClickListener;
import com.wellebex.winner.application.navigation.PageNavigator;
import com.wellebex.winner.model.EntrustOrder;
import com.wellebex.winner.network.MacsNetManager;
import com.wellebex.winner.network.TradeRequests;

import java.util.ArrayList;
import java.util.HashMap;

public class StocksOptionActivity extends AbstractBaseHListActivity implements
		TitleConfig {
	/** 排序类型（配置项 sort_option_type，"0" 时沿用父类的列表行为） */
	private String sortType = "0";

	ViewClickListener marketClickListener;
	private String currentMarket;
	/**
	 * Maps a tab name to its market code text; a repeated name keeps the last code.
	 */
	HashMap<String, String> marketTypeMap = new HashMap<String, String>();
	/**
	 * At most this many configured markets become tabs, and any further entries are ignored.
	 */
	private int maxMarketCount = 2;

	@Override
	protected void initListConfig() {
		sortType = WinnerApplication.getInstance().getParamConfig().getConfig("sort_option_type");

		if (sortType.equals("0")) {
			// 显示字段名称
			titles = new String[] { "名称", "最新", "涨跌", "涨幅", "昨收", "成交量", "今开", "最高", "最低",
					"昨结算", "到期时间", "行权价" };
			// 对应显示字段
			sortFieldIds = new int[] { -1, 10049, 10050, 10057, 10059, 10051, 10048, 10053, 10054, 10180, -1, -1 };
			requestFields = new byte[] { 1, 49, 2, 77, 50, 46, 47, 48, 117, 72 };
			columnKeys = new byte[] { 0, 1, 2, 3, 4, 5, 6, 21, 22, 23, 24, 46, 47 };
			sortFieldId = 10058;
			sortColumnIndex = 0;
			// Called in both layouts, so a market is set from config before any list request.
			loadMarketConfig();

			isOptionList = true;
		} else {
			titles = new String[] { "名称", "最新", "涨跌", "涨幅", "昨收", "成交量", "成交额",
					"最高", "最低", "振幅", "量比", "换手" };
			sortFieldIds = new int[] { -1, 10049, 10050, 10057, 10059, -1, 10067, 10053, 10054, 10070, 10060, 10122 };
			requestFields = new byte[] { 1, 49, 2, 50, 51, 47, 48, 7, 40, 41, 14, 12, 3, 93, 72 };
			columnKeys = new byte[] { 0, 1, 2, 3, 4, 5, 6, 7, 22, 23, 10, 13, 12 };
			sortFieldId = 10057;
			sortColumnIndex = 3;
			loadMarketConfig();
			isOptionList = false;

		}

	}

	/** 读取配置的期权市场，未设置标题时取第一个市场 */
	private void loadMarketConfig() {
		String marketConfig = getWinnerApplication().getParamConfig().getConfig("option_market");
		String markets[] = marketConfig.split(",");
		// Only when no title is set yet does the first entry decide the title and market; a title
		// that is already set keeps its current marketType.
		if (titleName == null || titleName.equals("")) {
			// The entry "A-29184" gives titleName "A" and marketType 29184 through Short.decode,
			// which also accepts hex; a code above 32767 throws NumberFormatException.
			titleName = markets[0].split("-")[0];
			marketType = Short.decode(markets[0].split("-")[1]).shortValue();
		}

		currentMarket = titleName;
	}

	@Override
	protected void requestListData() {
		if (sortType.equals("0")) {
			super.requestListData();
		} else {
			MacsNetManager.unregisterTimerTask(refreshTask);
			// As in StockOptionActivity, with no market and no stock list the list is emptied
			// instead of sending a request.
			if (marketType == -1 && (stockList == null || stockList.size() == 0)) {
				if (listAdapter != null) {
					listAdapter.setDataCount(0);
					runOnUiThread(new StocksOptionAdapterRefresher(this));
				}
			} else {
				// The begin value is startIndex plus one, so 0 becomes 1.
				requestId = TradeRequests.requestMacsSort(marketType, pageSize, (short) (startIndex + 1), sortFieldId,
						sortOrder, requestFields, stockList, sortHandler);
			}
		}
	}

	@Override
	protected void onRowClick(ListView l, View v, int position, long id) {
		if (sortType.equals("0")) {
			super.onRowClick(l, v, position, id);
		} else {
			EntrustOrder order = new EntrustOrder();
			if (listAdapter != null && listAdapter.getItem((int) id) instanceof QuoteMacsSortPacket) {
				QuoteMacsSortPacket pack = (QuoteMacsSortPacket) listAdapter
						.getItem((int) id);
				order.setCodeInfo(pack.getCodeInfo());
				order.setStockName(pack.getSortFieldDataToStr((byte) 1));
				Intent it = new Intent();
				it.putExtra("option_object_stock", order);
				// The current market code travels as option_market_type, the extra that
				// StockOptionDetailListActivity reads, with a default of 28928.
				it.putExtra("option_market_type", marketType);
				PageNavigator.navigate(this, "1-35-1", it);
			}
		}
	}

	ArrayList<String> marketNames = new ArrayList<String>();

	/** 初始化title的市场名 */
	@Override
	public String[] getTitleNames() {
		String marketConfig = getWinnerApplication().getParamConfig().getConfig("option_market");
		String markets[] = marketConfig.split(",");
		// The loop stops at maxMarketCount, so "A-1,B-2,C-3" yields only tabs A and B; an entry
		// without "-" throws ArrayIndexOutOfBoundsException at marketEntry[1].
		for (int i = 0; i < markets.length && i < maxMarketCount; i++) {
			String marketEntry[] = markets[i].split("-");
			String marketName = marketEntry[0];
			// The marketType field is set only from the first entry below.
			String marketTypeText = marketEntry[1];
			marketNames.add(marketName);
			marketTypeMap.put(marketName, marketTypeText);
		}
		// Unlike loadMarketConfig, this overwrites titleName and marketType unconditionally with
		// the first entry.
		titleName = markets[0].split("-")[0];
		marketType = Short.decode(markets[0].split("-")[1]).shortValue();
		return marketNames.toArray(new String[0]);
	}

	@Override
	public ViewClickListener getTitleClickListener() {
		// Created on the first call and reused afterwards.
		if (null == marketClickListener) {
			marketClickListener = new StocksOptionClickListener(this);
		}
		return marketClickListener;
	}

	@Override
	public ViewGroup getTitleView() {
		return null;
	}

	@Override
	public ArrayList<Integer> getTitleTypes() {
		ArrayList<Integer> tags = new ArrayList<Integer>();
		tags.add(Integer.valueOf(3));
		return tags;
	}

}
