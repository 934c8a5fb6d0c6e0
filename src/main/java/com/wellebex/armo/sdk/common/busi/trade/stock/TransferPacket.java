package com.wellebex.armo.sdk.common.busi.trade.stock;

import com.wellebex.armo.sdk.common.busi.trade.BankTransferPacket;

/** A bank-securities transfer of a stock account (function 500). */
public class TransferPacket extends BankTransferPacket {
    public TransferPacket() {
        super(103, 500);
    }

    public TransferPacket(byte[] body) {
        super(body);
    }
}
