package com.wellebex.armo.sdk.common.busi.trade.stock;

import com.wellebex.armo.sdk.common.busi.trade.TradePacket;

/** The votes on a meeting's motions (28558), "motion,choice;..." in batch_info. */
public class NetMeetingVotePacket extends TradePacket {
    public static final int FUNCTION_ID = 28558;

    public NetMeetingVotePacket() {
        super(FUNCTION_ID);
    }

    public NetMeetingVotePacket(byte[] body) {
        super(body);
    }
}
