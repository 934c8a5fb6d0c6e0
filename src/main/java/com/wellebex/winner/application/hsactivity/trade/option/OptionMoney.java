/*
 * Supplies the table query for option assets. Each call to onCreatePacket returns a new
 * OptionAssetsQuery with no parameters set.
 */
package com.wellebex.winner.application.hsactivity.trade.option;

import com.wellebex.armo.sdk.common.busi.TablePacket;
import com.wellebex.armo.sdk.common.busi.trade.option.OptionAssetsQuery;
import com.wellebex.winner.application.hsactivity.trade.base.interfaces.PacketProvider;
import com.wellebex.winner.application.hsactivity.trade.base.abstractclass.AbstractTradePage;
import com.wellebex.winner.application.hsactivity.trade.base.abstractclass.AbstractTradeTableBusiness;

public class OptionMoney extends AbstractTradeTableBusiness implements PacketProvider {

	public OptionMoney(AbstractTradePage page) {
		super(page);
	}

	/**
	 * A new packet is built for every call, so no state carries over between queries.
	 */
	@Override
	public TablePacket onCreatePacket() {
		return new OptionAssetsQuery();
	}
	
	
}
