package com.wellebex.armo.sdk.common.busi.trade.stock;

import com.wellebex.armo.sdk.common.busi.trade.TradePacket;
import com.wellebex.armo.sdk.common.busi.trade.TradeQuery;

/** The motions of a meeting (7805), of one stock or exchange, or the meeting's vote codes. */
public class NetMeetingMotionPacket extends TradeQuery {
    public static final int FUNCTION_ID = 7805;

    public NetMeetingMotionPacket() {
        super(TradePacket.SUBSYSTEM_NO, FUNCTION_ID);
    }

    public NetMeetingMotionPacket(byte[] body) {
        super(body);
    }
}
