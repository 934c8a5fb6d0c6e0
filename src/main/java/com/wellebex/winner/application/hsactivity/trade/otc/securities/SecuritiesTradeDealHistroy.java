/*
 * Builds the deal history query for a begin and end date, picking the IFS or finance-security
 * packet by the "trade_otc_aisle" setting, and names init_date as the field the result list is
 * grouped by.
 */
package com.wellebex.winner.application.hsactivity.trade.otc.securities;

import com.wellebex.armo.sdk.common.busi.TablePacket;
import com.wellebex.armo.sdk.common.busi.ifs.otc.IFSOtcSecuHisDealQuery;
import com.wellebex.armo.sdk.common.busi.trade.TradePacket;
import com.wellebex.armo.sdk.common.busi.trade.finance_security.FinanceSecuHistoryDealQuery;
import com.wellebex.winner.application.base.WinnerApplication;
import com.wellebex.winner.application.hsactivity.trade.base.interfaces.HistoryQueryHandler;
import com.wellebex.winner.application.hsactivity.trade.base.abstractclass.AbstractTradePage;
import com.wellebex.winner.application.hsactivity.trade.base.abstractclass.AbstractTradeTableBusiness;

public class SecuritiesTradeDealHistroy extends AbstractTradeTableBusiness implements HistoryQueryHandler {

	public SecuritiesTradeDealHistroy(AbstractTradePage page) {
		super(page);
	}

	@Override
	public TablePacket loadHistroy(String beginDate, String endDate) {
		// The variable is declared as the shared TradePacket type so either branch's query can be
		// returned. Both branches pass the dates on unchanged, with no check here that begin comes
		// before end.
		TradePacket packet;
		
		if (WinnerApplication.getInstance().getParamConfig().getConfig("trade_otc_aisle") 
				.equals("ifs")) {
			IFSOtcSecuHisDealQuery query = new IFSOtcSecuHisDealQuery();
			packet = query;
			query.setBeginDate(beginDate);
			query.setEndDate(endDate);
		} else {
			FinanceSecuHistoryDealQuery query = new FinanceSecuHistoryDealQuery();
			packet = query;
			query.setBeginDate(beginDate);
			query.setEndDate(endDate);
		}

		return packet;
	}

	@Override
	public String getGroup() {
		// Deal history groups by init_date, while SecuritiesTradeEntrustHistroy groups by
		// entrust_date.
		return "init_date";
	}

}
