/*
 * Shows historical contract records for a date range, filtered by the intent's "type" extra.
 * queryByDate sends a RepurchaseHisHetongQuery with srp_kind "1" and the dates. onReceive keeps or
 * drops rows by funder_type according to queryType before showing them. After the base setup,
 * onCreateContent swaps the base date listener for a HistoryEntrustDateGetter.
 */
package com.wellebex.winner.application.hsactivity.trade.rongzidaxin;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.wellebex.armo.sdk.common.busi.trade.TradeQuery;
import com.wellebex.armo.sdk.common.busi.trade.repurchase.RepurchaseHisHetongQuery;
import com.wellebex.stockwinner.fzzq.R;
import com.wellebex.winner.advert.StringUtils;
import com.wellebex.winner.application.hsactivity.trade.stock.TradeWithDateActivity;
import com.wellebex.winner.network.TradeRequests;

public class RZDXHistoryQueryActivity extends TradeWithDateActivity{
	/**
	 * onCreateContent overwrites this with the intent's "type" extra. Filtering uses "1" and "2"; any other
	 * value keeps all rows.
	 */
	String queryType = "1";
	
	@Override
	public void onCreateContent(Bundle savedInstanceState) {
		// Both values come from the starting intent; navigationId is taken from its "fromActivity"
		// extra.
		queryType = getIntent().getStringExtra("type");
		navigationId = getIntent().getStringExtra("fromActivity");
		// Set before super.onCreateContent, like navigationId, so they are already in place during
		// base setup.
		functionId = 7757;
		
		super.onCreateContent(savedInstanceState);
		if(!isDateEnabled()){
			hideDateInput();
		}
		
		// Runs after super.onCreateContent, replacing the base date listener with a
		// HistoryEntrustDateGetter.
		dateListener = null;
		dateGetter = new HistoryEntrustDateGetter(this);
	}
	
	// 是否启用日期范围查询
	private  boolean isDateEnabled(){
		return true;
	}
	
	private void hideDateInput(){
		((ViewGroup)findViewById(R.id.date_input)).setVisibility(View.GONE);
	}
	
	@Override
	protected void onReceive(byte[] result, int functionId) {
		tradeQuery = new TradeQuery(result);
		tradeQuery.setFunctionId(functionId);
		if (tradeQuery == null || tradeQuery.getAnsDataObj() == null) {
			return;
		} else if (!StringUtils.isEmpty(tradeQuery.getErrorNo()) && !"0".equals(tradeQuery.getErrorNo())) {
			if (!TextUtils.isEmpty(tradeQuery.getErrorInfo())) {
				showMessage(tradeQuery.getErrorInfo());
			} else {
				showMessage(emptyMessage);
			}
		} else {

			// Example with funder types [01, 03, 01]: type "1" keeps both 01 rows, and type "2"
			// keeps only the 03 row. i-- is needed because deleteRow shifts the rows that follow.
			for (int i = 0; i < tradeQuery.getRowCount(); i++) {
				tradeQuery.setIndex(i);
				// 按照传入的类型过滤数据：1只保留放券方类型为01的记录，2去掉放券方类型为01的记录
				if(queryType.equals("1")){
					if(!("01".equals(tradeQuery.getInfoByParam("funder_type")))) {
						tradeQuery.deleteRow(i);
						i--;
					} 
				} else if(queryType.equals("2")){
					if ("01".equals(tradeQuery.getInfoByParam("funder_type"))) {
						tradeQuery.deleteRow(i);
						i--;
					} 
				}
			}
			
			// Shown even when filtering removed every row, and the empty message follows in that
			// case.
			showQueryResult(tradeQuery);
			if (tradeQuery.getRowCount() == 0) {
				if (!StringUtils.isEmpty(emptyMessage)) {
					showMessage(emptyMessage);
				}
			}
		}
		
	}
	@Override
	protected boolean queryByDate() {
		showProgressDialog();
		// Date strings are read as typed and sent unchecked only while isDateEnabled is true.
		String beginDate = startDateView.getText().toString(); 
		String endDate = endDateView.getText().toString();
		RepurchaseHisHetongQuery fres = new RepurchaseHisHetongQuery();
		if(isDateEnabled()){
			fres.setBeginDate(beginDate);
			fres.setEndDate(endDate);
		}
		
		fres.setInfoByParam("srp_kind", "1");
		TradeRequests.sendQuery(fres, requestHandler, true);
		return true;
	}
}
