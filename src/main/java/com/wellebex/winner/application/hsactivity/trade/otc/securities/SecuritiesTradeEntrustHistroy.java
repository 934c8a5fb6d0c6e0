/*
 * Builds the entrust history query for a begin and end date, picking the IFS or finance-security
 * packet by the "trade_otc_aisle" setting, and names entrust_date as the field the result list is
 * grouped by.
 */
package com.wellebex.winner.application.hsactivity.trade.otc.securities;

import com.wellebex.armo.sdk.common.busi.TablePacket;
import com.wellebex.armo.sdk.common.busi.ifs.otc.IFSOtcSecuHisTradeQuery;
import com.wellebex.armo.sdk.common.busi.trade.TradePacket;
import com.wellebex.armo.sdk.common.busi.trade.finance_security.FinanceSecuHistoryTradeEntrustQuery;
import com.wellebex.winner.application.base.WinnerApplication;
import com.wellebex.winner.application.hsactivity.trade.base.interfaces.HistoryQueryHandler;
import com.wellebex.winner.application.hsactivity.trade.base.abstractclass.AbstractTradePage;
import com.wellebex.winner.application.hsactivity.trade.base.abstractclass.AbstractTradeTableBusiness;

public class SecuritiesTradeEntrustHistroy extends AbstractTradeTableBusiness implements HistoryQueryHandler {

	public SecuritiesTradeEntrustHistroy(AbstractTradePage page) {
		super(page);
	}

	@Override
	public TablePacket loadHistroy(String beginDate, String endDate) {
		// Declared as TradePacket so either query type can be returned. The dates are set the same
		// way in both branches and are not checked or reformatted here.
		TradePacket packet;
		
		if (WinnerApplication.getInstance().getParamConfig().getConfig("trade_otc_aisle") 
				.equals("ifs")) {
			IFSOtcSecuHisTradeQuery query = new IFSOtcSecuHisTradeQuery();
			packet = query;
			query.setBeginDate(beginDate);
			query.setEndDate(endDate);
		} else {
			FinanceSecuHistoryTradeEntrustQuery query = new FinanceSecuHistoryTradeEntrustQuery();
			packet = query;
			query.setBeginDate(beginDate);
			query.setEndDate(endDate);
		}

		return packet;
	}

	@Override
	public String getGroup() {
		// Entrust history groups by entrust_date, while the deal history class uses init_date.
		return "entrust_date";
	}

}
