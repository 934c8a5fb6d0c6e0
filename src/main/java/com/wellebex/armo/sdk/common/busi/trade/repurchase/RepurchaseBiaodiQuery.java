package com.wellebex.armo.sdk.common.busi.trade.repurchase;

import com.wellebex.armo.sdk.common.busi.trade.TradePacket;
import com.wellebex.armo.sdk.common.busi.trade.TradeQuery;

/** The stocks that may be pledged in a repurchase (7781), with their rates. */
public class RepurchaseBiaodiQuery extends TradeQuery {
    public static final int FUNCTION_ID = 7781;

    public RepurchaseBiaodiQuery() {
        super(TradePacket.SUBSYSTEM_NO, FUNCTION_ID);
    }

    public RepurchaseBiaodiQuery(byte[] body) {
        super(body);
    }

    public void setSrpKind(String value) {
        setInfoByParam("srp_kind", value);
    }
}
