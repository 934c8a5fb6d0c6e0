/*
 * Pins TradeLoginPacket to TradePacket's subsystem number; the byte[] constructor passes a
 * received body straight to TradeLoginPacket.
 */
package com.wellebex.armo.sdk.common.busi.trade.stock;

import com.wellebex.armo.sdk.common.busi.trade.TradeLoginPacket;
import com.wellebex.armo.sdk.common.busi.trade.TradePacket;

/** The login of a stock account (subsystem 103). */
public class SecuLoginPacket extends TradeLoginPacket {
    public SecuLoginPacket() {
        super(TradePacket.SUBSYSTEM_NO);
    }

    public SecuLoginPacket(byte[] body) {
        super(body);
    }
}
