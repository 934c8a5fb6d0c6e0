/*
 * Supplies the table packet for an OTC securities list page. It uses IFSOtcSecuFeneQuery when the
 * trade_otc_aisle setting is "ifs" and FinanceSecuLotQuery for any other value.
 */
package com.wellebex.winner.application.hsactivity.trade.otc.securities;

import com.wellebex.armo.sdk.common.busi.TablePacket;
import com.wellebex.armo.sdk.common.busi.ifs.otc.IFSOtcSecuFeneQuery;
import com.wellebex.armo.sdk.common.busi.trade.finance_security.FinanceSecuLotQuery;
import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.winner.application.base.WinnerApplication;
import com.wellebex.winner.application.hsactivity.trade.base.interfaces.OtherEventQueryHandler;
import com.wellebex.winner.application.hsactivity.trade.base.abstractclass.AbstractTradePage;
import com.wellebex.winner.application.hsactivity.trade.base.abstractclass.AbstractTradeTableBusiness;

public class SecuritiesMoney extends AbstractTradeTableBusiness implements OtherEventQueryHandler {


	public SecuritiesMoney(AbstractTradePage tradePage) {
		super(tradePage);
	}



	@Override
	public TablePacket onCreatePacket() {
		if(WinnerApplication.getInstance().getParamConfig().getConfig("trade_otc_aisle").equals("ifs")) {
			return new IFSOtcSecuFeneQuery();
		}else{
			return new FinanceSecuLotQuery();
		}
	}



	@Override
	public void handleOtherEvent(INetworkEvent networkEvent) {

	}
}
