/*
 * Builds on BankAccountQuery with the trade subsystem number and 9601 as a literal, adding no
 * fields of its own.
 */
package com.wellebex.armo.sdk.common.busi.trade.mixed_account;

import com.wellebex.armo.sdk.common.busi.trade.BankAccountQuery;
import com.wellebex.armo.sdk.common.busi.trade.TradePacket;

/** The banks of a mixed account (function 9601). */
public class MixAccoBankAccoQuery extends BankAccountQuery {
    public MixAccoBankAccoQuery() {
        super(TradePacket.SUBSYSTEM_NO, 9601);
    }

    public MixAccoBankAccoQuery(byte[] body) {
        super(body);
    }
}
