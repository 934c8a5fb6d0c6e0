package com.wellebex.armo.sdk.common.busi.trade.mixed_account;

import com.wellebex.armo.sdk.common.busi.trade.BankAccountQuery;

/** The banks of a mixed account (function 9601). */
public class MixAccoBankAccoQuery extends BankAccountQuery {
    public MixAccoBankAccoQuery() {
        super(103, 9601);
    }

    public MixAccoBankAccoQuery(byte[] body) {
        super(body);
    }
}
