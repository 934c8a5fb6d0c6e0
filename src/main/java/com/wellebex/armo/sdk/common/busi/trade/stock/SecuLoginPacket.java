package com.wellebex.armo.sdk.common.busi.trade.stock;

import com.wellebex.armo.sdk.common.busi.trade.TradeLoginPacket;

/** The login of a stock account (subsystem 103). */
public class SecuLoginPacket extends TradeLoginPacket {
    public SecuLoginPacket() {
        super(103);
    }

    public SecuLoginPacket(byte[] body) {
        super(body);
    }
}
