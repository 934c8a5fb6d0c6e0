/*
 * Lists contract records and keeps only those whose funder matches the "type" passed in the
 * intent. onCreateContent sets function id 7786, reads the intent extras, installs a
 * CurrentEntrustDateGetter and hides the date input. requestData sends a contract query with query
 * type "0". onReceive filters the reply by funder_no before showing it or showing an error
 * message.
 */
package com.wellebex.winner.application.hsactivity.trade.rongzidaxin;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.wellebex.armo.sdk.common.busi.trade.TradeQuery;
import com.wellebex.armo.sdk.common.busi.trade.repurchase.RepurchaseHetongQuery;
import com.wellebex.stockwinner.fzzq.R;
import com.wellebex.winner.advert.StringUtils;
import com.wellebex.winner.application.hsactivity.trade.stock.TradeWithDateActivity;
import com.wellebex.winner.network.TradeRequests;

public class RZDXStockCurrentActivity extends TradeWithDateActivity {

	/**
	 * Replaced in onCreateContent by the intent's "type" extra; that extra must be present,
	 * because onReceive calls equals on it.
	 */
	String listType = "1";

	private void hideDateInput() {
		ViewGroup layout = (ViewGroup) findViewById(R.id.date_input);
		layout.setVisibility(View.GONE);
	}

	@Override
	public void onCreateContent(Bundle savedInstanceState) {
		// The function id and layout are set before the base onCreateContent runs.
		functionId = 7786;
		setContentView(R.layout.trade_stocklist_activity);
		super.onCreateContent(savedInstanceState);
		listType = getIntent().getStringExtra("type");

		navigationId = getIntent().getStringExtra("fromActivity");
		extraData = null;
		dateGetter = new CurrentEntrustDateGetter(this);
		hideDateInput();
	}

	@Override
	protected void onReceive(byte[] data, int functionId) {
		tradeQuery = new TradeQuery(data);
		tradeQuery.setFunctionId(functionId);
		if (tradeQuery != null && tradeQuery.getAnsDataObj() != null) {
			// The reply counts as a success when the error number is empty or "0".
			if (StringUtils.isEmpty(tradeQuery.getErrorNo()) || "0".equals(tradeQuery.getErrorNo())) {
				// keep only the rows whose funder matches the requested list type
				for (int i = 0; i < tradeQuery.getRowCount(); i++) {
					tradeQuery.setIndex(i);
					// A listType other than "1" or "2" keeps every row.
					if (listType.equals("1") ) 
					{
						if (!"1".equals(tradeQuery.getInfoByParam("funder_no"))) {
							tradeQuery.deleteRow(i);
							// deleteRow shifts the later rows down, so i is stepped back to
							// recheck the row now at i. For example, with rows of funders 2 and 1
							// and listType "1", row 0 is deleted, i goes to -1 then back to 0, and
							// the funder-1 row there is kept.
							--i;
							continue;
						}
					}else if(listType.equals("2") )
					{
						if ("1".equals(tradeQuery.getInfoByParam("funder_no"))) {
							tradeQuery.deleteRow(i);
							--i;
							continue;
						}
					}
				}
				showQueryResult(tradeQuery);

				// The empty message is checked after filtering, so it also shows when filtering
				// removed every row.
				if (tradeQuery.getRowCount() == 0 && !StringUtils.isEmpty(emptyMessage)) {
					showMessage(emptyMessage);
				}
				return;
			} else if (!TextUtils.isEmpty(tradeQuery.getErrorInfo())) {
				showMessage(tradeQuery.getErrorInfo());
			} else {
				showMessage(emptyMessage);
			}
		}

	}

	@Override
	protected boolean requestData() {
		showProgressDialog();

		RepurchaseHetongQuery query = new RepurchaseHetongQuery();
		query.setQueryType("0");
		query.setSrpKind("1");
		TradeRequests.sendQuery(query, requestHandler, true);
		return true;
	}

}
