package com.wellebex.armo.sdk.common.busi.margin;

import com.wellebex.armo.sdk.common.busi.trade.stock.EntrustWithDrawPacket;

/** Cancels an open order of a margin account (function 304 of subsystem 112). */
public class MarginCancelEntrustPacket extends EntrustWithDrawPacket {
    public MarginCancelEntrustPacket() {
        setSubSystemNo(112);
    }

    public MarginCancelEntrustPacket(byte[] body) {
        super(body);
    }
}
