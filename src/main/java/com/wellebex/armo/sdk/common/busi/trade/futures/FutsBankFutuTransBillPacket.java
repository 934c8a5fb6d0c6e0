package com.wellebex.armo.sdk.common.busi.trade.futures;

import com.wellebex.armo.sdk.common.busi.trade.BankTransferPacket;

/** A bank transfer of a futures account (function 1011 of subsystem 104). */
public class FutsBankFutuTransBillPacket extends BankTransferPacket {
    public FutsBankFutuTransBillPacket() {
        super(104, 1011);
    }

    public FutsBankFutuTransBillPacket(byte[] body) {
        super(body);
    }
}
