package com.wellebex.armo.sdk.common.busi.margin;

import com.wellebex.armo.sdk.common.busi.trade.stock.EntrustPricePacket;

/** How much a collateral order of a margin account may take at the price (function 301 of subsystem 112). */
public class MarginEnabledAmountQuery extends EntrustPricePacket {
    public MarginEnabledAmountQuery() {
        setSubSystemNo(112);
    }

    public MarginEnabledAmountQuery(byte[] body) {
        super(body);
    }
}
