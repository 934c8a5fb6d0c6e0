/*
 * Shows the Hong Kong stock fund screen by reusing the stock money screen and changing only the
 * request: a fund info query sent as function 7767 through requestHandler.
 */
package com.wellebex.winner.application.hsactivity.trade.hugangtong;

import com.wellebex.armo.sdk.common.busi.trade.hk.HKFundInfoQueryPacket;
import com.wellebex.winner.application.hsactivity.trade.stock.STMoneyActivity;
import com.wellebex.winner.network.TradeRequests;

/**
 * 港股资金查询
 * 
 */
public class HKFundsQueryActivity extends STMoneyActivity {

	@Override
	protected boolean requestData() {
		boolean flag = true;
		// A result already held means nothing is sent and false is returned; true means a query
		// went out.
		if (tradeQuery != null) {
			flag = false;
		} else {
			// 资金查询
			showProgressDialog();
			functionId = 7767;
			HKFundInfoQueryPacket hkFundInfoQueryPacket = new HKFundInfoQueryPacket();
			TradeRequests.sendRequest(hkFundInfoQueryPacket, this.requestHandler);
		}
		return flag;
	}
}
