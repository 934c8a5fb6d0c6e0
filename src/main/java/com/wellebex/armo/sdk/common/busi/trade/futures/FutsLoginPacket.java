package com.wellebex.armo.sdk.common.busi.trade.futures;

import com.wellebex.armo.sdk.common.busi.trade.TradeLoginPacket;

/** The login of a futures account (subsystem 104). */
public class FutsLoginPacket extends TradeLoginPacket {
    public FutsLoginPacket() {
        super(104);
    }

    public FutsLoginPacket(byte[] body) {
        super(body);
    }
}
