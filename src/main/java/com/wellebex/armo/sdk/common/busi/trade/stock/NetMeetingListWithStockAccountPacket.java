package com.wellebex.armo.sdk.common.busi.trade.stock;

import com.wellebex.armo.sdk.common.busi.trade.TradePacket;
import com.wellebex.armo.sdk.common.busi.trade.TradeQuery;

/** The shareholder meetings of the account's stocks (7806, the stand-in's id), by stock. */
public class NetMeetingListWithStockAccountPacket extends TradeQuery {
    public static final int FUNCTION_ID = 7806;

    public NetMeetingListWithStockAccountPacket() {
        super(TradePacket.SUBSYSTEM_NO, FUNCTION_ID);
    }

    public NetMeetingListWithStockAccountPacket(byte[] body) {
        super(body);
    }
}
