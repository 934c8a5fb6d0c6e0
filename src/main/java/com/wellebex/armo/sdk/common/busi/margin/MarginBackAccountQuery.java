package com.wellebex.armo.sdk.common.busi.margin;

import com.wellebex.armo.sdk.common.busi.trade.BankAccountQuery;

/** The banks of a margin account (function 452 of subsystem 112). */
public class MarginBackAccountQuery extends BankAccountQuery {
    public MarginBackAccountQuery() {
        super(112, 452);
    }

    public MarginBackAccountQuery(byte[] body) {
        super(body);
    }
}
