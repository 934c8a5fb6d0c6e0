/*
 * Query of how much of a product may be bought, on subsystem 103. The reply's enable_buy_amount
 * comes back as text, so the caller parses it.
 */
package com.wellebex.armo.sdk.common.busi.trade.finance_security;

import com.wellebex.armo.sdk.common.busi.trade.TradePacket;
import com.wellebex.armo.sdk.common.busi.trade.TradeQuery;

/** How much of a product a transfer may buy (10491). */
public class FinanceSecuBuyable extends TradeQuery {
    public static final int FUNCTION_ID = 10491;

    public FinanceSecuBuyable() {
        super(TradePacket.SUBSYSTEM_NO, FUNCTION_ID);
    }

    public FinanceSecuBuyable(byte[] body) {
        super(body);
    }

    public String getEnableBuyAmount() {
        return getInfoByParam("enable_buy_amount");
    }
}
