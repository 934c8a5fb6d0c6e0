package com.wellebex.armo.sdk.common.busi.margin;

import com.wellebex.armo.sdk.common.busi.trade.BankTransferPacket;

/** A bank transfer of a margin account (function 500 of subsystem 112). */
public class MarginBankTransferPacket extends BankTransferPacket {
    public MarginBankTransferPacket() {
        super(112, 500);
    }

    public MarginBankTransferPacket(byte[] body) {
        super(body);
    }
}
