/*
 * Supplies the packet for the securities information table, choosing the IFS code info query or
 * the finance-security code query from the "trade_otc_aisle" setting. Other network events are
 * received and ignored.
 */
package com.wellebex.winner.application.hsactivity.trade.otc.securities;

import com.wellebex.armo.sdk.common.busi.TablePacket;
import com.wellebex.armo.sdk.common.busi.ifs.otc.IFSOtcSecuCodeInfoQuery;
import com.wellebex.armo.sdk.common.busi.trade.finance_security.FinanceSecuCodeQuery;
import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.winner.application.base.WinnerApplication;
import com.wellebex.winner.application.hsactivity.trade.base.interfaces.OtherEventQueryHandler;
import com.wellebex.winner.application.hsactivity.trade.base.abstractclass.AbstractTradePage;
import com.wellebex.winner.application.hsactivity.trade.base.abstractclass.AbstractTradeTableBusiness;

/**
 * 证券信息
 */
public class SecuritiesInfo extends AbstractTradeTableBusiness implements OtherEventQueryHandler {

	public SecuritiesInfo(AbstractTradePage activity){
		super(activity);
	}

	@Override
	public void handleOtherEvent(INetworkEvent event) {

	}

	@Override
	public TablePacket onCreatePacket() {

		// 判断是否走的ifs通道
		if (WinnerApplication.getInstance().getParamConfig().getConfig("trade_otc_aisle").equals("ifs")){
			return new IFSOtcSecuCodeInfoQuery();
		}
		return new FinanceSecuCodeQuery();
	}
}
