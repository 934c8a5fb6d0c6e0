package com.wellebex.armo.sdk.common.busi.trade.other;

import com.wellebex.armo.sdk.common.busi.trade.BankTransferPacket;

/** A transfer with another bank (银商转账, function 1011). */
public class OtherBankTransferPacket extends BankTransferPacket {
    public OtherBankTransferPacket() {
        super(103, 1011);
    }

    public OtherBankTransferPacket(byte[] body) {
        super(body);
    }
}
