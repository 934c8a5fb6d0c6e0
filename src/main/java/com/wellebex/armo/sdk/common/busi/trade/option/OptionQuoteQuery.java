/*
 * Fetches the counter's quote for one option contract through function 395 on
 * TradePacket.SUBSYSTEM_NO.
 */
package com.wellebex.armo.sdk.common.busi.trade.option;

import com.wellebex.armo.sdk.common.busi.trade.TradePacket;
import com.wellebex.armo.sdk.common.busi.trade.TradeQuery;

/** The counter's quote of an option contract (395). */
public class OptionQuoteQuery extends TradeQuery {
    public static final int FUNCTION_ID = 395;

    public OptionQuoteQuery() {
        super(TradePacket.SUBSYSTEM_NO, FUNCTION_ID);
    }

    public OptionQuoteQuery(byte[] body) {
        super(body);
    }

    /**
     * Each of the three getters returns its price as a String with no conversion, so callers parse
     * the value before doing arithmetic.
     */
    public String getLastPrice() {
        return getInfoByParam("last_price");
    }

    public String getOpenPrice() {
        return getInfoByParam("open_price");
    }

    public String getClosePrice() {
        return getInfoByParam("close_price");
    }
}
