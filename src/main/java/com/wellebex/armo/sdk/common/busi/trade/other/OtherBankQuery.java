/*
 * Reuses BankAccountQuery for function 452 on TradePacket.SUBSYSTEM_NO; apart from that id, the
 * class adds no members to its base.
 */
package com.wellebex.armo.sdk.common.busi.trade.other;

import com.wellebex.armo.sdk.common.busi.trade.BankAccountQuery;
import com.wellebex.armo.sdk.common.busi.trade.TradePacket;

/** The banks of the other-bank transfer (function 452). */
public class OtherBankQuery extends BankAccountQuery {
    public OtherBankQuery() {
        super(TradePacket.SUBSYSTEM_NO, 452);
    }

    public OtherBankQuery(byte[] body) {
        super(body);
    }
}
