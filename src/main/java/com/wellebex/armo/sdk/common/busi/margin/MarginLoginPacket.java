package com.wellebex.armo.sdk.common.busi.margin;

import com.wellebex.armo.sdk.common.busi.trade.TradeLoginPacket;

/** The login of a margin account (subsystem 112). */
public class MarginLoginPacket extends TradeLoginPacket {
    public MarginLoginPacket() {
        super(112);
    }

    public MarginLoginPacket(byte[] body) {
        super(body);
    }
}
