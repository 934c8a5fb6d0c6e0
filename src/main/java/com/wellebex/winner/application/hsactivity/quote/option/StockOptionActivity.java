/*
 * Builds a horizontally scrolling quote list for market 29184 in one of two layouts, chosen by the
 * sort_option_type setting read in initListConfig. With "0" the list is titled 期权行情, and both data
 * requests and row clicks fall through to the base list activity. With any other value it is
 * titled 股票期权标的券, sends its own sorted page request and opens page "1-35-1" for the tapped row.
 * requestListData and onRowClick branch on the sortType field, so until initListConfig runs the
 * default "0" sends both to the base class.
 */
package com.wellebex.winner.application.hsactivity.quote.option;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.wellebex.armo.sdk.common.busi.quote.QuoteMacsSortPacket;
import com.wellebex.winner.application.base.WinnerApplication;
import com.wellebex.winner.application.hsactivity.base.activity.AbstractBaseHListActivity;
import com.wellebex.winner.application.navigation.PageNavigator;
import com.wellebex.winner.model.EntrustOrder;
import com.wellebex.winner.network.MacsNetManager;
import com.wellebex.winner.network.TradeRequests;

/**
 * 期权行情页面
 */
public class StockOptionActivity extends AbstractBaseHListActivity {

	/** 排序类型（配置项 sort_option_type，"0" 时沿用父类的列表行为） */
	private String sortType = "0";

	@Override
	protected void initListConfig() {
		// Any value other than exactly "0" selects the second layout below.
		sortType = WinnerApplication.getInstance().getParamConfig().getConfig("sort_option_type");
		if (sortType.equals("0")) {
			// 显示字段名称
			titles = new String[] { "名称", "最新", "涨跌", "涨幅", "昨收", "成交量", "今开", "最高", "最低", "昨结算",
					"到期时间", "行权价" };
			// 对应显示字段
			sortFieldIds = new int[] { -1, 10049, 10050, 10057, 10059, 10051, 10048, 10053, 10054, 10180, -1, -1 };
			// titles and sortFieldIds are parallel, with one entry per column (12 each). -1 marks a
			// column with no field id.
			requestFields = new byte[] { 1, 49, 2, 77, 50, 46, 47, 48, 117, 72 };
			columnKeys = new byte[] { 0, 1, 2, 3, 4, 5, 6, 21, 22, 23, 24, 46, 47 };
			sortFieldId = 10058;
			sortColumnIndex = 0;
			titleName = "期权行情";
			marketType = 29184;
			isOptionList = true;
		} else {
			// Second layout: the first five columns match the first layout, but 成交量 has a -1 id
			// here, unlike the first layout where it has 10051.
			titles = new String[] { "名称", "最新", "涨跌", "涨幅", "昨收", "成交量", "成交额",
					"最高", "最低", "振幅", "量比", "换手" };
			sortFieldIds = new int[] { -1, 10049, 10050, 10057, 10059, -1, 10067, 10053, 10054, 10070, 10060, 10122 };
			requestFields = new byte[] { 1, 49, 2, 50, 51, 47, 48, 7, 40, 41, 14, 12, 3, 93, 72 };
			columnKeys = new byte[] { 0, 1, 2, 3, 4, 5, 6, 7, 22, 23, 10, 13, 12 };
			// The default sort field 10057 is sortFieldIds[3], the 涨幅 column, which is why
			// sortColumnIndex is 3.
			sortFieldId = 10057;
			sortColumnIndex = 3;
			titleName = "股票期权标的券";
			marketType = 29184;
			isOptionList = false;
		}
	}

	@Override
	protected void requestListData() {
		if (sortType.equals("0")) {
			super.requestListData();
		} else {
			// The periodic refresh task is stopped before either branch below, whether a request
			// is sent or the list is emptied.
			MacsNetManager.unregisterTimerTask(refreshTask);
			// With no market (-1) and no explicit stock list there is nothing to ask for, so the
			// list is emptied instead of sending a request.
			if (marketType == -1 && (stockList == null || stockList.size() == 0)) {
				if (listAdapter != null) {
					listAdapter.setDataCount(0);
					// The change notification is posted with runOnUiThread because a list adapter
					// has to be notified on the UI thread.
					runOnUiThread(new StockOptionAdapterRefresher(this));
				}
			} else {
				// The begin value is startIndex plus one, so startIndex 20 asks from 21, and it is
				// cast to short; the returned id is kept in requestId.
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
			// The row is looked up by id, not position, and is cast only after the type check, so
			// a missing adapter or any other item type makes the tap do nothing.
			if (listAdapter != null && listAdapter.getItem((int) id) instanceof QuoteMacsSortPacket) {
				QuoteMacsSortPacket pack = (QuoteMacsSortPacket) listAdapter.getItem((int) id);
				order.setCodeInfo(pack.getCodeInfo());
				// Field 1 of the row supplies the name stored on the order.
				order.setStockName(pack.getSortFieldDataToStr((byte) 1));
				Intent it = new Intent();
				// option_object_stock is the key StockOptionDetailListActivity reads its
				// underlying from; no option_market_type extra is added here, unlike
				// StocksOptionActivity.
				it.putExtra("option_object_stock", order);
				PageNavigator.navigate(this, "1-35-1", it);
			}
		}
	}

}
