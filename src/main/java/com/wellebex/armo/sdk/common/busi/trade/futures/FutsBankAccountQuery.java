package com.wellebex.armo.sdk.common.busi.trade.futures;

import com.wellebex.armo.sdk.common.busi.trade.BankAccountQuery;

/** The banks of a futures account (function 452 of subsystem 104). */
public class FutsBankAccountQuery extends BankAccountQuery {
    public FutsBankAccountQuery() {
        super(104, 452);
    }

    public FutsBankAccountQuery(byte[] body) {
        super(body);
    }
}
