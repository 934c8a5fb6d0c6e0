/*
 * Lists repurchase entrust records (query mode "0", type "1", srp_kind "1") and narrows them by
 * the intent's "type" extra, which is held in fundingType. requestData sends the query through
 * requestHandler. onReceive parses the reply, drops the rows whose funder_type does not fit the
 * type, and then shows the rest or a message. Type "1" keeps only funder_type "01", type "2" keeps
 * every other funder_type, and any other type keeps all rows.
 */
package com.wellebex.winner.application.hsactivity.trade.rongzidaxin;

import android.os.Bundle;
import android.text.TextUtils;

import com.wellebex.armo.sdk.common.busi.trade.TradeQuery;
import com.wellebex.armo.sdk.common.busi.trade.repurchase.RepurchaseWeituoQuery;
import com.wellebex.stockwinner.fzzq.R;
import com.wellebex.winner.advert.StringUtils;
import com.wellebex.winner.application.hsactivity.trade.base.abstractclass.TradeAbstractListActivity;
import com.wellebex.winner.network.TradeRequests;

public class RZDXNewZhiyaQueryActivity extends TradeAbstractListActivity {

	/**
	 * Default filter type. onCreateContent replaces it with the intent's "type" extra, and
	 * onReceive reads it to pick the filter.
	 */
	String fundingType = "1";

	@Override
	protected boolean requestData() {
		showProgressDialog();
		RepurchaseWeituoQuery query = new RepurchaseWeituoQuery();
		query.setQueryMode("0");
		query.setQueryType("1");
		query.setInfoByParam("srp_kind", "1");
		TradeRequests.sendQuery(query, this.requestHandler, true);
		return true;
	}

	@Override
	public void onCreateContent(Bundle icicle) {
		functionId = 7787;
		setContentView(R.layout.trade_stocklist_activity);
		super.onCreateContent(icicle);
		fundingType = getIntent().getStringExtra("type");
		navigationId = getIntent().getStringExtra("fromActivity");
	}

	@Override
	protected void onReceive(byte[] data, int functionId) {
		tradeQuery = new TradeQuery(data);
		tradeQuery.setFunctionId(functionId);
		if (tradeQuery != null && tradeQuery.getAnsDataObj() != null) {
			// 判断是否成功
			if ((StringUtils.isEmpty(tradeQuery.getErrorNo()))
					|| ("0".equals(tradeQuery.getErrorNo()))) {
				// 按 funder_type 过滤列表行
				for (int j = 0; j < tradeQuery.getRowCount(); j++) {
					// Moves the cursor so that getInfoByParam reads row j.
					tradeQuery.setIndex(j);
					if (fundingType.equals("1")) {
						if (!tradeQuery.getInfoByParam("funder_type").equals("01")) {
							tradeQuery.deleteRow(j);
							// Deleting a row shifts the later rows down one place, so j steps back
							// to test the row that moved into slot j. For funder_types 01, 02, 01
							// with type "1", row 1 is deleted and j returns to 0, so the next pass
							// reads the former row 2.
							j--;
						}
					} else if (fundingType.equals("2")) {
						if (tradeQuery.getInfoByParam("funder_type").equals("01")) {
							tradeQuery.deleteRow(j);
							j--;
						}
					}
				}
				showQueryResult(tradeQuery);
				// The row count is checked after filtering, so a reply whose rows were all removed
				// also shows the empty message.
				if (tradeQuery.getRowCount() == 0
						&& !StringUtils.isEmpty(emptyMessage)) {
					showMessage(emptyMessage);
					return;
				}
			} else if (!TextUtils.isEmpty(tradeQuery.getErrorInfo())) {
				showMessage(tradeQuery.getErrorInfo());
			} else {
				showMessage(emptyMessage);
			}

		}
	}

}
