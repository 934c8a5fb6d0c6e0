package com.wellebex.armo.sdk.common.busi.trade.stock;

import com.wellebex.armo.sdk.common.busi.trade.TradePacket;
import com.wellebex.armo.sdk.common.busi.trade.TradeQuery;

/** The shareholder meetings open to net voting (7804, no packet of the code names the id; the stand-in's), by company. */
public class NetMeetingListPacket extends TradeQuery {
    public static final int FUNCTION_ID = 7804;

    public NetMeetingListPacket() {
        super(TradePacket.SUBSYSTEM_NO, FUNCTION_ID);
    }

    public NetMeetingListPacket(byte[] body) {
        super(body);
    }
}
