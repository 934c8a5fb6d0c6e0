/*
 * Provides the table query for the day's option orders. onCreatePacket returns a new
 * OptionEntrustQuery on each call.
 */
package com.wellebex.winner.application.hsactivity.trade.option;

import com.wellebex.armo.sdk.common.busi.TablePacket;
import com.wellebex.armo.sdk.common.busi.trade.option.OptionEntrustQuery;
import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.winner.application.hsactivity.trade.base.interfaces.OtherEventQueryHandler;
import com.wellebex.winner.application.hsactivity.trade.base.abstractclass.AbstractTradePage;
import com.wellebex.winner.application.hsactivity.trade.base.abstractclass.AbstractTradeTableBusiness;

public class OptionTodayEntrust extends AbstractTradeTableBusiness implements OtherEventQueryHandler {

	public OptionTodayEntrust(AbstractTradePage page) {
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
		return new OptionEntrustQuery();
	}

}
