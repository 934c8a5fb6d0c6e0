/*
 * Builds the query packet for the covered-position table from the current login session. Both fund
 * accounts come from the session's user info and the direction code is fixed at "2". The account
 * and seat are the ones the session holds for exchange type "1". Other events passed in are
 * dropped.
 */
package com.wellebex.winner.application.hsactivity.trade.option;

import com.wellebex.armo.sdk.common.busi.TablePacket;
import com.wellebex.armo.sdk.common.busi.trade.option.OptionTranferAmountPacket;
import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.winner.application.base.WinnerApplication;
import com.wellebex.winner.application.hsactivity.trade.base.abstractclass.AbstractTradePage;
import com.wellebex.winner.application.hsactivity.trade.base.abstractclass.AbstractTradeTableBusiness;
import com.wellebex.winner.application.hsactivity.trade.base.interfaces.OtherEventQueryHandler;
import com.wellebex.winner.model.LoginInfo;

public class OptionCoveredHold extends AbstractTradeTableBusiness implements OtherEventQueryHandler{

	public OptionCoveredHold(AbstractTradePage page) {
		super(page);
	}

	@Override
	public TablePacket onCreatePacket() {
		// The session is read on every packet build, so a login change is picked up on the next
		// query.
		LoginInfo info = WinnerApplication.getInstance().getTradeManager().getCurrentSession();
		String fund_account_comm = info.getUserInfo().get(
				"fund_account_comm");
		String fund_account_opt = info.getUserInfo().get(
				"fund_account_opt");
		OptionTranferAmountPacket optionTranferAmountPacket = new OptionTranferAmountPacket();
		optionTranferAmountPacket.setFundAccountComm(fund_account_comm);
		optionTranferAmountPacket.setFundAccountOpt(fund_account_opt);
		optionTranferAmountPacket.setOptionAccount("");
		// This is the same code OptionCovered sends when its spinner is on the unlock entry.
		optionTranferAmountPacket.setEntrustBs("2");
		// 获取股东代码
		String stockAccount = info.getStockAccount("1", 0);
		String seatNo = info.getSeatNo("1", stockAccount);
		optionTranferAmountPacket.setSeatNo(seatNo);
		// This replaces the empty option account set above, so the packet carries the account
		// found for type "1".
		optionTranferAmountPacket.setOptionAccount(stockAccount);
		return optionTranferAmountPacket;
	}

	@Override
	public void handleOtherEvent(INetworkEvent event) {
	}

}
