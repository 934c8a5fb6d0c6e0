package com.wellebex.armo.sdk.common.busi.trade.other;

import com.wellebex.armo.sdk.common.busi.trade.BankAccountQuery;

/** The banks of the other-bank transfer (function 452). */
public class OtherBankQuery extends BankAccountQuery {
    public OtherBankQuery() {
        super(103, 452);
    }

    public OtherBankQuery(byte[] body) {
        super(body);
    }
}
