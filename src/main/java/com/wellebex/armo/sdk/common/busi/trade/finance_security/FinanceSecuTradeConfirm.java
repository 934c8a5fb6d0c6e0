/*
 * A TradeQuery for function 10490 that sets no fields of its own. Its reply carries the sellable
 * amount in enable_amount, the same key that FinanceSecuLotQuery reads.
 */
package com.wellebex.armo.sdk.common.busi.trade.finance_security;

import com.wellebex.armo.sdk.common.busi.trade.TradePacket;
import com.wellebex.armo.sdk.common.busi.trade.TradeQuery;

/** How much of a product a transfer may sell (10490). */
public class FinanceSecuTradeConfirm extends TradeQuery {
    public static final int FUNCTION_ID = 10490;

    public FinanceSecuTradeConfirm() {
        super(TradePacket.SUBSYSTEM_NO, FUNCTION_ID);
    }

    public FinanceSecuTradeConfirm(byte[] body) {
        super(body);
    }

    public String getEnableAmount() {
        return getInfoByParam("enable_amount");
    }
}
