/*
 * Query for function 9122 in the trade subsystem. getEnableBalance returns enable_balance as a raw
 * String from a reply parsed from bytes.
 */
package com.wellebex.armo.sdk.common.busi.trade.option;

import com.wellebex.armo.sdk.common.busi.trade.TradePacket;
import com.wellebex.armo.sdk.common.busi.trade.TradeQuery;

/** The option account's assets (9122). */
public class OptionAssetsQuery extends TradeQuery {
    public static final int FUNCTION_ID = 9122;

    public OptionAssetsQuery() {
        super(TradePacket.SUBSYSTEM_NO, FUNCTION_ID);
    }

    public OptionAssetsQuery(byte[] body) {
        super(body);
    }

    public String getEnableBalance() {
        return getInfoByParam("enable_balance");
    }
}
