/*
 * Lists exchange rates. requestData sends one rate query as function 7760 unless a result is
 * already held, and onReceive wraps the raw reply in a TradeQuery and builds the list adapter from
 * it.
 */
package com.wellebex.winner.application.hsactivity.trade.hugangtong;

import android.os.Bundle;

import com.wellebex.armo.sdk.common.busi.trade.TradeQuery;
import com.wellebex.armo.sdk.common.busi.trade.hk.HKExchangeRateQueryPacket;
import com.wellebex.stockwinner.fzzq.R;
import com.wellebex.winner.advert.CountdownHelper;
import com.wellebex.winner.application.hsactivity.trade.base.abstractclass.TradeAbstractListActivity;
import com.wellebex.winner.network.TradeRequests;

/**
 * 汇率查询界面 <br>
 * 
 * 
 */
public class HKRateQueryActivity extends TradeAbstractListActivity {
	
	
	@Override
	public void onCreateContent(Bundle savedInstanceState) {
		setContentView(R.layout.winner_detail_activity);
	}
	
	@Override
	protected boolean requestData() {
		boolean flag = true;

		// Once tradeQuery is set, later calls send nothing and return false; true means a request
		// was sent.
		if(tradeQuery != null){
			// 已经查询到数据
			flag = false;
		}else{
			// 发出汇率查询请求
			showProgressDialog();
			functionId = 7760;
			TradeRequests.sendRequest(new HKExchangeRateQueryPacket(), requestHandler);
		}
		
		return flag;
	}
	@Override
	protected void onReceive(byte[] result, int functionId){
		tradeQuery = new TradeQuery(result);
		tradeQuery.setFunctionId(functionId);
		
		if (tradeQuery != null) {
			// A reply without an answer body leaves the list as it was; only a reply with data
			// replaces the adapter.
			if (tradeQuery.getAnsDataObj() != null) {
				tradeQuery.setIndex(1);
				// 成功后并且返回的结果不为空，展现数据
				updateAdapter(CountdownHelper.createListAdapter(getApplicationContext(), tradeQuery));
			}
		}

	}
}
