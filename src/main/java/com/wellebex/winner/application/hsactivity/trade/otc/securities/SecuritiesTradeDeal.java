/*
 * Builds the query for the current trade deal table, choosing the packet type by the
 * "trade_otc_aisle" setting. The value "ifs" selects IFSOtcSecuDealQuery, and any other value
 * selects FinanceSecuTradeDealQuery. The setting is read on every call, and handleOtherEvent does
 * nothing with any reply.
 */
package com.wellebex.winner.application.hsactivity.trade.otc.securities;

import com.wellebex.armo.sdk.common.busi.TablePacket;
import com.wellebex.armo.sdk.common.busi.ifs.otc.IFSOtcSecuDealQuery;
import com.wellebex.armo.sdk.common.busi.trade.finance_security.FinanceSecuTradeDealQuery;
import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.winner.application.base.WinnerApplication;
import com.wellebex.winner.application.hsactivity.trade.base.interfaces.OtherEventQueryHandler;
import com.wellebex.winner.application.hsactivity.trade.base.abstractclass.AbstractTradePage;
import com.wellebex.winner.application.hsactivity.trade.base.abstractclass.AbstractTradeTableBusiness;

public class SecuritiesTradeDeal extends AbstractTradeTableBusiness implements OtherEventQueryHandler {
	
	public SecuritiesTradeDeal(AbstractTradePage page) {
		super(page);
	}

	@Override
	public void handleOtherEvent(INetworkEvent event) {
	}

	@Override
	public TablePacket onCreatePacket() {
		// equals is called on the config value and is case-sensitive, so only the exact text "ifs"
		// selects the IFS packet.
		if (WinnerApplication.getInstance().getParamConfig().getConfig("trade_otc_aisle") 
				.equals("ifs")) {
			return new IFSOtcSecuDealQuery();
		} else {
			return new FinanceSecuTradeDealQuery();
		}
	}
}
