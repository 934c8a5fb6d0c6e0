/*
 * Binds the shared bank transfer packet to TradePacket's subsystem number and this stock function
 * id; it adds no fields of its own.
 */
package com.wellebex.armo.sdk.common.busi.trade.stock;

import com.wellebex.armo.sdk.common.busi.trade.BankTransferPacket;
import com.wellebex.armo.sdk.common.busi.trade.TradePacket;

/** A bank-securities transfer of a stock account (function 500). */
public class TransferPacket extends BankTransferPacket {
    public TransferPacket() {
        super(TradePacket.SUBSYSTEM_NO, 500);
    }

    public TransferPacket(byte[] body) {
        super(body);
    }
}
