/*
 * Lists contracts from query 7786 (query type "0", srp kind "1"), removes rows whose funder_type
 * is "01", and shows what remains in the list.
 */
package com.wellebex.winner.application.hsactivity.trade.rongzidaxin;

import android.os.Bundle;
import android.text.TextUtils;

import com.wellebex.armo.sdk.common.busi.trade.TradeQuery;
import com.wellebex.armo.sdk.common.busi.trade.repurchase.RepurchaseHetongQuery;
import com.wellebex.stockwinner.fzzq.R;
import com.wellebex.winner.application.hsactivity.trade.base.abstractclass.TradeAbstractListActivity;
import com.wellebex.winner.network.TradeRequests;
import com.wellebex.winner.advert.StringUtils;

public class RZDXUnFinishQueryActivity extends TradeAbstractListActivity {

	@Override
	protected boolean requestData(){
		showProgress();
		RepurchaseHetongQuery entrust = new RepurchaseHetongQuery();
		entrust.setQueryType("0");
		entrust.setSrpKind("1");
		TradeRequests.sendQuery(entrust,requestHandler, true);
		return true;
	}
	
	@Override
	public void onCreateContent(Bundle bundle) {
		// The function id and layout are set before super.onCreateContent. navigationId is set only
		// after it returns.
		functionId = 7786;
		setContentView(R.layout.trade_stocklist_activity);
		super.onCreateContent(bundle);
		navigationId = "1-21-33-9";
	}

	@Override
	protected void onReceive(byte[] data, int functionId) {
		tradeQuery = new TradeQuery(data);
		tradeQuery.setFunctionId(functionId);
		// A non-empty error number other than "0" shows the error info, or emptyMessage when the
		// info is blank, and nothing is listed.
		if (tradeQuery != null && tradeQuery.getAnsDataObj() != null) {
			if (!StringUtils.isEmpty(tradeQuery.getErrorNo()) && !"0".equals(tradeQuery.getErrorNo())) {
				if (!TextUtils.isEmpty(tradeQuery.getErrorInfo())) {
					showMessage(tradeQuery.getErrorInfo());
				} else {
					showMessage(emptyMessage);
				}
			} else {
				// After deleteRow, i-- rechecks the row that shifted into slot i. E.g. funder
				// types [01, 02, 01] leave only [02].
				for (int i = 0; i < tradeQuery.getRowCount(); i++) {
					tradeQuery.setIndex(i);
					String type =tradeQuery.getInfoByParam("funder_type");
					if("01".equals(type)){//过滤 funder_type 为 01 的记录
						tradeQuery.deleteRow(i);
						i--;
					}
				}
				showQueryResult(tradeQuery);
				// This also fires when every row was filtered out.
				if (tradeQuery.getRowCount() == 0 && !StringUtils.isEmpty(emptyMessage)) {
					showMessage(emptyMessage);
				}
			}
		}
	}
	
}
