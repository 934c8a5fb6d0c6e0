/*
 * Supplies the query packet for an OTC securities entrust list page. It uses
 * IFSOtcSecuEntrustQuery when trade_otc_aisle is "ifs" and FinanceSecuEntrustQuery otherwise. No
 * query mode is set, unlike the withdraw page, which sets mode "1" on the same classes.
 */
package com.wellebex.winner.application.hsactivity.trade.otc.securities;

import com.wellebex.armo.sdk.common.busi.TablePacket;
import com.wellebex.armo.sdk.common.busi.ifs.otc.IFSOtcSecuEntrustQuery;
import com.wellebex.armo.sdk.common.busi.trade.finance_security.FinanceSecuEntrustQuery;
import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.winner.application.base.WinnerApplication;
import com.wellebex.winner.application.hsactivity.trade.base.interfaces.OtherEventQueryHandler;
import com.wellebex.winner.application.hsactivity.trade.base.abstractclass.AbstractTradePage;
import com.wellebex.winner.application.hsactivity.trade.base.abstractclass.AbstractTradeTableBusiness;

/** 
 * 委托查询
 */ 
public class SecuritiesPREntrust extends AbstractTradeTableBusiness implements OtherEventQueryHandler {

   public SecuritiesPREntrust(AbstractTradePage tradePage) {
	     super(tradePage);
  }

   @Override
   public TablePacket onCreatePacket() {
	     if(WinnerApplication.getInstance().getParamConfig().getConfig("trade_otc_aisle").equals("ifs")) {
		        return new IFSOtcSecuEntrustQuery();
	     }else{
		        return new FinanceSecuEntrustQuery();
	     }
    }

    @Override
    public void handleOtherEvent(INetworkEvent networkEvent) {

    }
}
