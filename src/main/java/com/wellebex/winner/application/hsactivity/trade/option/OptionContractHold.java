/*
 * Supplies the held-contract table with a new OptionHoldQuery as its query packet, and drops any
 * other network event passed to it.
 */
package com.wellebex.winner.application.hsactivity.trade.option;

import com.wellebex.armo.sdk.common.busi.TablePacket;
import com.wellebex.armo.sdk.common.busi.trade.option.OptionHoldQuery;
import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.winner.application.hsactivity.trade.base.abstractclass.AbstractTradePage;
import com.wellebex.winner.application.hsactivity.trade.base.abstractclass.AbstractTradeTableBusiness;
import com.wellebex.winner.application.hsactivity.trade.base.interfaces.OtherEventQueryHandler;

/**
 * 持仓合约查询
 */
public class OptionContractHold extends AbstractTradeTableBusiness implements OtherEventQueryHandler{

	/**
	 * 继承父类构造方法
	 */
	public OptionContractHold(AbstractTradePage page) {
		super(page);
	}
	
	/**
	 * 处理其他事件
	 */
	@Override
	public void handleOtherEvent(INetworkEvent event) {
		
	}
	
	/**
	 * 构造查询报文
	 */
	@Override
	public TablePacket onCreatePacket() {
		// A new packet is returned on every call with no fields set here, so each query starts
		// from the packet's own defaults.
		return new OptionHoldQuery();
	}

}
