/*
 * Reuses the stock holdings screen but asks for Stock Connect positions, with exchange type "G".
 */
package com.wellebex.winner.application.hsactivity.trade.hugangtong;

import com.wellebex.armo.sdk.common.busi.trade.hk.HKPositionQueryPacket;
import com.wellebex.winner.application.hsactivity.trade.stock.STChiCangActivity;
import com.wellebex.winner.network.TradeRequests;

/** 持仓 of the Stock Connect tabs: the Stock Connect holdings (7766, exchange "G"). */
public class HKChiCangActivity extends STChiCangActivity {
	@Override
	protected boolean requestData() {
		// The progress shows before the request goes, and the base's requestHandler gets the
		// reply.
		showProgressDialog();
		functionId = HKPositionQueryPacket.FUNCTION_ID;
		HKPositionQueryPacket packet = new HKPositionQueryPacket();
		packet.setExchangeType("G");
		TradeRequests.sendRequest(packet, requestHandler);
		return true;
	}
}
