/*
 * Lists the reserved withdrawals of the cash product through query function 513. Each row gives
 * the product's stock_code, its reserve_balance and its valid_date. These are the same three
 * fields CashReservedRegPacket sends when it reserves a withdrawal.
 */
package com.wellebex.armo.sdk.common.busi.trade.stock;

import com.wellebex.armo.sdk.common.busi.trade.TradePacket;
import com.wellebex.armo.sdk.common.busi.trade.TradeQuery;

/** The reserved withdrawals of the cash product (513). */
public class CashReservedQuery extends TradeQuery {
    public static final int FUNCTION_ID = 513;

    public CashReservedQuery() {
        super(TradePacket.SUBSYSTEM_NO, FUNCTION_ID);
    }

    public CashReservedQuery(byte[] body) {
        super(body);
    }

    public String getStockCode() {
        return getInfoByParam("stock_code");
    }

    public String getReserveBalance() {
        return getInfoByParam("reserve_balance");
    }

    public String getValidDate() {
        return getInfoByParam("valid_date");
    }
}
