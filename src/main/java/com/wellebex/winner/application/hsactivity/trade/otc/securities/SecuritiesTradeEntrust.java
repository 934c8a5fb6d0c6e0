/*
 * Builds the query for the current trade entrust table, choosing IFSOtcSecuTradeQuery when the
 * "trade_otc_aisle" setting is exactly "ifs" and FinanceSecuTradeEntrustQuery for any other value.
 * The setting is read on every call, and handleOtherEvent ignores all replies.
 */
package com.wellebex.winner.application.hsactivity.trade.otc.securities;

import com.wellebex.armo.sdk.common.busi.TablePacket;
import com.wellebex.armo.sdk.common.busi.ifs.otc.IFSOtcSecuTradeQuery;
import com.wellebex.armo.sdk.common.busi.trade.finance_security.FinanceSecuTradeEntrustQuery;
import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.winner.application.base.WinnerApplication;
import com.wellebex.winner.application.hsactivity.trade.base.interfaces.OtherEventQueryHandler;
import com.wellebex.winner.application.hsactivity.trade.base.abstractclass.AbstractTradePage;
import com.wellebex.winner.application.hsactivity.trade.base.abstractclass.AbstractTradeTableBusiness;

public class SecuritiesTradeEntrust extends AbstractTradeTableBusiness implements OtherEventQueryHandler {
	
	public SecuritiesTradeEntrust(AbstractTradePage page) {
		super(page);
	}

	@Override
	public void handleOtherEvent(INetworkEvent event) {
	}

	@Override
	public TablePacket onCreatePacket() {
		// The comparison is exact and case-sensitive. The same setting and test choose the packets
		// in the other query classes here, so all of them switch together.
		if (WinnerApplication.getInstance().getParamConfig().getConfig("trade_otc_aisle") 
				.equals("ifs")) {
			return new IFSOtcSecuTradeQuery();
		} else {
			return new FinanceSecuTradeEntrustQuery();
		}	
	}
}
