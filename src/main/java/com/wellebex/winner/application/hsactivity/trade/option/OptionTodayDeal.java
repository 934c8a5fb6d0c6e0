/*
 * Provides the table query for the day's option deals. onCreatePacket returns a new
 * OptionDealQuery on each call.
 */
package com.wellebex.winner.application.hsactivity.trade.option;

import com.wellebex.armo.sdk.common.busi.TablePacket;
import com.wellebex.armo.sdk.common.busi.trade.option.OptionDealQuery;
import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.winner.application.hsactivity.trade.base.interfaces.OtherEventQueryHandler;
import com.wellebex.winner.application.hsactivity.trade.base.abstractclass.AbstractTradePage;
import com.wellebex.winner.application.hsactivity.trade.base.abstractclass.AbstractTradeTableBusiness;

public class OptionTodayDeal extends AbstractTradeTableBusiness implements OtherEventQueryHandler {

	public OptionTodayDeal(AbstractTradePage page) {
		super(page);
	}

	/**
	 * Replies with other function ids change nothing on this page.
	 */
	@Override
	public void handleOtherEvent(INetworkEvent event) {

	}

	@Override
	public TablePacket onCreatePacket() {
		return new OptionDealQuery();
	}

}
