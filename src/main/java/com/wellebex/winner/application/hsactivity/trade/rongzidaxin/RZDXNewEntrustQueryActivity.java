/*
 * Lists new-stock entrusts that also appear in the ordinary entrust list, using two chained
 * queries. requestData sends the entrust query (401). Its reply is stored, functionId switches to
 * 107, and the new-stock entrust query is sent. On the 107 reply, onReceive removes the new-stock
 * rows whose stock_code matches no entrust row and shows what remains. showQueryResult points
 * tradeQuery at the 401 reply while filling the adapter from the filtered 107 rows.
 */
package com.wellebex.winner.application.hsactivity.trade.rongzidaxin;

import android.os.Bundle;
import android.text.TextUtils;

import com.wellebex.armo.sdk.common.busi.trade.TradeQuery;
import com.wellebex.armo.sdk.common.busi.trade.rzdx.NewStockEntrustQueryPacket;
import com.wellebex.armo.sdk.common.busi.trade.stock.EntrustQueryPacket;
import com.wellebex.stockwinner.fzzq.R;
import com.wellebex.winner.advert.StringUtils;
import com.wellebex.winner.application.hsactivity.base.adapter.ItemListAdapter;
import com.wellebex.winner.application.hsactivity.trade.base.abstractclass.TradeAbstractListActivity;
import com.wellebex.winner.application.hsactivity.trade.items.SixInfoViewBsName;
import com.wellebex.winner.application.hsactivity.trade.items.SixTradeButtonView;
import com.wellebex.winner.network.TradeRequests;

public class RZDXNewEntrustQueryActivity extends TradeAbstractListActivity {
	String queryType ="1";

	/**
	 * Holds the 401 reply until the 107 reply arrives, because filtering needs both.
	 */
	TradeQuery entrustQuery = null;
	TradeQuery newStockQuery = null;
	
	/**
	 * First of two chained queries. The 401 answer triggers the 107 new-stock query in
	 * onReceive.
	 */
	@Override
	protected boolean requestData() {
		showProgressDialog();
		EntrustQueryPacket request = new EntrustQueryPacket();
		TradeRequests.sendQuery(request, requestHandler, true);
		return true;
	}

	@Override
	public void onCreateContent(Bundle savedInstanceState) {
		// Set before super.onCreateContent, together with the layout, so base setup sees the first
		// query's id.
		functionId = 401;
		setContentView(R.layout.trade_stocklist_activity);
		super.onCreateContent(savedInstanceState);
		
		queryType = getIntent().getStringExtra("type");
		navigationId = getIntent().getStringExtra("fromActivity");
	}
	
	@Override
	protected void onReceive(byte[] result, int functionId) {
		if (functionId == 401) {
			entrustQuery = new TradeQuery(result);
			entrustQuery.setFunctionId(functionId);
			
			// Dispatch in this method uses the argument, not this field; the field is switched to
			// 107 so it matches the second query.
			this.functionId = 107;
			NewStockEntrustQueryPacket newRequest = new NewStockEntrustQueryPacket();
			TradeRequests.sendQuery(newRequest, requestHandler, true);
		}
		if (functionId == 107) {
			newStockQuery = new TradeQuery(result);
			newStockQuery.setFunctionId(functionId);
			
			// entrustQuery is still null if a 107 reply arrives before any 401 reply; nothing is
			// shown then.
			if (entrustQuery == null || newStockQuery == null) {
				return;
			} else if (!StringUtils.isEmpty(newStockQuery.getErrorNo()) && !"0".equals(newStockQuery.getErrorNo())) {
				if (!TextUtils.isEmpty(newStockQuery.getErrorInfo())) {
					showMessage(newStockQuery.getErrorInfo());
				} else {
					showMessage(emptyMessage);
				}
			} else {
				boolean existFlag;
				// existFlag starts true and turns false when any entrust row has the same
				// stock_code, and rows still true are deleted. Example: entrust codes {600000,
				// 000001} and new-stock rows [000001, 300001] leave only 000001.
				for (int i = 0; i < newStockQuery.getRowCount(); i++) {
					existFlag = true;
					newStockQuery.setIndex(i);
					String newStockCode = newStockQuery.getInfoByParam("stock_code");
					
					// The inner scan does not stop at the first match; it moves entrustQuery's
					// index through every row each time.
					for(int j=0; j<entrustQuery.getRowCount(); j++) {
						entrustQuery.setIndex(j);
						if(newStockCode.equals(entrustQuery.getInfoByParam("stock_code"))){
							existFlag = false;
						}
					}
					if(existFlag){
						newStockQuery.deleteRow(i);
						i--;
					}
				}
				
				showQueryResult(newStockQuery);
				if (newStockQuery.getRowCount() == 0) {
					if (!StringUtils.isEmpty(emptyMessage)) {
						showMessage(emptyMessage);
					}
				}
			}
		}
	}

	@Override
	public void showQueryResult(TradeQuery result) {
		// tradeQuery is set to the unfiltered 401 reply, while the adapter is filled from result,
		// so the two can differ in row count and order.
		tradeQuery = entrustQuery;
		
		// itemButtonEnabled picks a row view with an action button, wired to
		// getButtonClickListener and getActionName, or a plain info row.
		if (itemButtonEnabled) {
			ItemListAdapter<SixTradeButtonView> adapter = new ItemListAdapter<SixTradeButtonView>(getApplicationContext(),
					SixTradeButtonView.class);
			adapter.setDataWithButton(result, getButtonClickListener(), getActionName());
			updateAdapter(adapter);
		} else {
			ItemListAdapter<SixInfoViewBsName> adapter = new ItemListAdapter<SixInfoViewBsName>(getApplicationContext(),
					SixInfoViewBsName.class);

			adapter.setQuery(result);
			updateAdapter(adapter);
		}
	}

}
