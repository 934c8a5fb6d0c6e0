/*
 * Reuses BankTransferPacket for function 1011 on TradePacket.SUBSYSTEM_NO; the class adds no
 * members, so the transfer's fields are filled in through the base class.
 */
package com.wellebex.armo.sdk.common.busi.trade.other;

import com.wellebex.armo.sdk.common.busi.trade.BankTransferPacket;
import com.wellebex.armo.sdk.common.busi.trade.TradePacket;

/** A transfer with another bank (银商转账, function 1011). */
public class OtherBankTransferPacket extends BankTransferPacket {
    public OtherBankTransferPacket() {
        super(TradePacket.SUBSYSTEM_NO, 1011);
    }

    public OtherBankTransferPacket(byte[] body) {
        super(body);
    }
}
