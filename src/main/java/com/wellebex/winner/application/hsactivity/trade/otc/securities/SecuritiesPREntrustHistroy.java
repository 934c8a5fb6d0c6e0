/*
 * Builds the history entrust query for a date range. It picks the IFS or Finance packet class by
 * the trade_otc_aisle setting and copies the begin and end dates onto it unchanged. Result rows
 * are grouped by their entrust_date column.
 */
package com.wellebex.winner.application.hsactivity.trade.otc.securities;

import com.wellebex.armo.sdk.common.busi.TablePacket;
import com.wellebex.armo.sdk.common.busi.ifs.otc.IFSOtcSecuHisEntrustQuery;
import com.wellebex.armo.sdk.common.busi.trade.TradePacket;
import com.wellebex.armo.sdk.common.busi.trade.finance_security.FinanceSecuHistoryEntrustQuery;
import com.wellebex.winner.application.base.WinnerApplication;
import com.wellebex.winner.application.hsactivity.trade.base.interfaces.HistoryQueryHandler;
import com.wellebex.winner.application.hsactivity.trade.base.abstractclass.AbstractTradePage;
import com.wellebex.winner.application.hsactivity.trade.base.abstractclass.AbstractTradeTableBusiness;

/** 
 * 历史委托查询
 */ 
public class SecuritiesPREntrustHistroy extends AbstractTradeTableBusiness implements HistoryQueryHandler {

	public SecuritiesPREntrustHistroy(AbstractTradePage tradePage) {
		super(tradePage);

	}


	@Override
	public TablePacket loadHistroy(String btime, String etime) {
		// Declared as TradePacket so either channel's packet can be returned from one variable,
		// while each branch sets the dates through its own typed reference.
		TradePacket packet;
		if(WinnerApplication.getInstance().getParamConfig().getConfig("trade_otc_aisle").equals("ifs")) {
			IFSOtcSecuHisEntrustQuery tradePacket = new IFSOtcSecuHisEntrustQuery();
			packet = tradePacket;
			tradePacket.setBeginDate(btime);
			tradePacket.setEndDate(etime);
		}else{
			FinanceSecuHistoryEntrustQuery tradePacket = new FinanceSecuHistoryEntrustQuery();
			packet = tradePacket;
			tradePacket.setBeginDate(btime);
			tradePacket.setEndDate(etime);
		}
		return packet;
	}



	@Override
	public String getGroup() {
		// Rows sharing one entrust_date value form one group.
		return "entrust_date";
	}
}
