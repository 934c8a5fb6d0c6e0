/*
 * Requests function 834023 on the trade subsystem. The reply is parsed by the byte constructor and
 * read through getEnableBuyAmount.
 */
package com.wellebex.armo.sdk.common.busi.ifs.otc;

import com.wellebex.armo.sdk.common.busi.trade.TradePacket;
import com.wellebex.armo.sdk.common.busi.trade.TradeQuery;

/** How much a transfer may buy by the IFS aisle (834023). */
public class IFSOtcSecuEnableBuy extends TradeQuery {
    public static final int FUNCTION_ID = 834023;

    public IFSOtcSecuEnableBuy() {
        super(TradePacket.SUBSYSTEM_NO, FUNCTION_ID);
    }

    public IFSOtcSecuEnableBuy(byte[] body) {
        super(body);
    }

    /**
     * Returns the text unconverted, or null when the body failed to parse.
     */
    public String getEnableBuyAmount() {
        return getInfoByParam("enable_buy_amount");
    }
}
