/*
 * Builds the query packet for a date-ranged history of securities delivery records. The
 * "trade_otc_aisle" setting decides which packet class is used, and both get the same begin and
 * end dates. getGroup names "init_date" as the grouping column.
 */
package com.wellebex.winner.application.hsactivity.trade.otc.securities;

import com.wellebex.armo.sdk.common.busi.TablePacket;
import com.wellebex.armo.sdk.common.busi.ifs.otc.IFSOtcSecuHisFlowQuery;
import com.wellebex.armo.sdk.common.busi.trade.TradePacket;
import com.wellebex.armo.sdk.common.busi.trade.finance_security.FinanceSecuHistoryDeliveryQuery;
import com.wellebex.winner.application.base.WinnerApplication;
import com.wellebex.winner.application.hsactivity.trade.base.interfaces.HistoryQueryHandler;
import com.wellebex.winner.application.hsactivity.trade.base.abstractclass.AbstractTradePage;
import com.wellebex.winner.application.hsactivity.trade.base.abstractclass.AbstractTradeTableBusiness;

public class SecuritiesDeliveryHistroy extends AbstractTradeTableBusiness
		implements HistoryQueryHandler {

	public SecuritiesDeliveryHistroy(AbstractTradePage activity) {
		super(activity);
	}

	@Override
	public String getGroup() {
		// "init_date" is the column handed to the table base as the group key.
		return "init_date";
	}

	@Override
	public TablePacket loadHistroy(String fromDate, String toDate) {
		TradePacket packet;
		// "ifs" selects the IFS history flow query; any other value selects the finance-security
		// delivery query. The setting must be present, since equals is called on it.
		if (WinnerApplication.getInstance().getParamConfig().getConfig("trade_otc_aisle").equals("ifs")) {
			IFSOtcSecuHisFlowQuery query = new IFSOtcSecuHisFlowQuery();
			packet = query;
			query.setBeginDate(fromDate);
			query.setEndDate(toDate);
		} else {
			FinanceSecuHistoryDeliveryQuery query = new FinanceSecuHistoryDeliveryQuery();
			packet = query;
			query.setBeginDate(fromDate);
			query.setEndDate(toDate);
		}

		// Returned through the shared TradePacket variable, so each branch only sets dates on its
		// own concrete type.
		return packet;
	}
}
