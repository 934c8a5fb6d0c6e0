package com.wellebex.armo.sdk.common.busi.margin;

import com.wellebex.armo.sdk.common.busi.trade.stock.EntrustConfirmPacket;

/** A collateral order of a margin account (function 302 of subsystem 112). */
public class MarginEntrustConfirmPacket extends EntrustConfirmPacket {
    public MarginEntrustConfirmPacket() {
        setSubSystemNo(112);
    }

    public MarginEntrustConfirmPacket(byte[] body) {
        super(body);
    }
}
