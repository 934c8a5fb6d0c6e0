package com.wellebex.armo.sdk.common.busi.trade.option;

import com.wellebex.armo.sdk.common.busi.trade.TradeLoginPacket;

/** The login of a option account (subsystem 111). */
public class OptionLoginPacket extends TradeLoginPacket {
    public OptionLoginPacket() {
        super(111);
    }

    public OptionLoginPacket(byte[] body) {
        super(body);
    }
}
