/*
 * Provides the table query for one option listing. onCreatePacket builds a packet for function
 * 28427 under the trade subsystem number.
 */
package com.wellebex.winner.application.hsactivity.trade.option;

import com.wellebex.armo.sdk.common.busi.TablePacket;
import com.wellebex.armo.sdk.common.busi.trade.TradePacket;
import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.winner.application.hsactivity.trade.base.interfaces.OtherEventQueryHandler;
import com.wellebex.winner.application.hsactivity.trade.base.abstractclass.AbstractTradePage;
import com.wellebex.winner.application.hsactivity.trade.base.abstractclass.AbstractTradeTableBusiness;

public class OptionQuerySection extends AbstractTradeTableBusiness implements OtherEventQueryHandler {

	public OptionQuerySection(AbstractTradePage page) {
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
		return new TablePacket(TradePacket.SUBSYSTEM_NO, 28427);
	}

}
