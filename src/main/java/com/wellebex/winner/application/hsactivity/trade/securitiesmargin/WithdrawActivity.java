/*
 * Loads rows through TradeRequests.queryWithdrawList after showing a progress dialog, and gives
 * the base class SixInfoButtonViewBsName as the row view type.
 */
package com.wellebex.winner.application.hsactivity.trade.securitiesmargin;

import com.wellebex.winner.application.hsactivity.trade.items.SixInfoButtonViewBsName;
import com.wellebex.winner.application.hsactivity.trade.stock.STWithdrawActivity;
import com.wellebex.winner.network.TradeRequests;

public class WithdrawActivity extends STWithdrawActivity {

	@Override
	protected boolean requestData() {
		showProgressDialog();
		TradeRequests.queryWithdrawList(this.requestHandler);
		return true;
	}

	@Override
	protected Class<SixInfoButtonViewBsName> getItemViewClass() {
		return SixInfoButtonViewBsName.class;
	}

}
