/*
 * Binds the shared bank account query to TradePacket's subsystem number and this stock function
 * id, and adds no fields of its own.
 */
package com.wellebex.armo.sdk.common.busi.trade.stock;

import com.wellebex.armo.sdk.common.busi.trade.BankAccountQuery;
import com.wellebex.armo.sdk.common.busi.trade.TradePacket;

/** The banks of a stock account (function 452). */
public class QueryBankAccountPacket extends BankAccountQuery {
    public QueryBankAccountPacket() {
        super(TradePacket.SUBSYSTEM_NO, 452);
    }

    public QueryBankAccountPacket(byte[] body) {
        super(body);
    }
}
