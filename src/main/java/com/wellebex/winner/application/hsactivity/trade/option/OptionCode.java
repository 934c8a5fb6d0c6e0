/*
 * Hands the trade table page a new OptionCodeInfoQuery as its query packet and drops all other
 * network events.
 */
package com.wellebex.winner.application.hsactivity.trade.option;

import com.wellebex.armo.sdk.common.busi.TablePacket;
import com.wellebex.armo.sdk.common.busi.trade.option.OptionCodeInfoQuery;
import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.winner.application.hsactivity.trade.base.abstractclass.AbstractTradePage;
import com.wellebex.winner.application.hsactivity.trade.base.abstractclass.AbstractTradeTableBusiness;
import com.wellebex.winner.application.hsactivity.trade.base.interfaces.OtherEventQueryHandler;

public class OptionCode extends AbstractTradeTableBusiness implements OtherEventQueryHandler{

	/**
	 * 继承父类构造方法
	 */
	public OptionCode(AbstractTradePage page) {
		super(page);
	}

	/**
	 * 其他事件处理
	 */
	@Override
	public void handleOtherEvent(INetworkEvent event) {
	}
	
	/**
	 * 构造查询报文
	 */
	@Override
	public TablePacket onCreatePacket() {
		// Each call builds a new packet and does not keep it, and sets no fields on it here, so no
		// query state carries over between calls.
		return new OptionCodeInfoQuery();
	}

}
