/*
 * Reserves a withdrawal of the cash product as function 28412 from the stock_code, valid_date and
 * reserve_balance set. A day read from CashReservedDateQuery fits valid_date, and
 * CashReservedQuery reads the same three fields back.
 */
package com.wellebex.armo.sdk.common.busi.trade.stock;

import com.wellebex.armo.sdk.common.busi.trade.TradePacket;

/** Reserves a withdrawal of the cash product on a day (28412). */
public class CashReservedRegPacket extends TradePacket {
    public static final int FUNCTION_ID = 28412;

    public CashReservedRegPacket() {
        super(FUNCTION_ID);
    }

    public CashReservedRegPacket(byte[] body) {
        super(body);
    }

    public void setStockCode(String value) {
        setInfoByParam("stock_code", value);
    }

    public void setValidDate(String value) {
        setInfoByParam("valid_date", value);
    }

    public void setReserveBalance(String value) {
        setInfoByParam("reserve_balance", value);
    }
}
