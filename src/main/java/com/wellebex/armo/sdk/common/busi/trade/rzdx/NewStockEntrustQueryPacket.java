/*
 * Lists the day's new issues through query function 107, narrowed by stock_code, and reads
 * last_price from the reply.
 */
package com.wellebex.armo.sdk.common.busi.trade.rzdx;

import com.wellebex.armo.sdk.common.busi.trade.TradePacket;
import com.wellebex.armo.sdk.common.busi.trade.TradeQuery;

/** The new issues of the day (107). */
public class NewStockEntrustQueryPacket extends TradeQuery {
    public static final int FUNCTION_ID = 107;

    public NewStockEntrustQueryPacket() {
        super(TradePacket.SUBSYSTEM_NO, FUNCTION_ID);
    }

    public NewStockEntrustQueryPacket(byte[] body) {
        super(body);
    }

    public void setStockCode(String value) {
        setInfoByParam("stock_code", value);
    }

    /**
     * The price is a String, the same type that RzdxNewStockCodeConfirmPacket.setEntrustPrice
     * takes.
     */
    public String getLastPrice() {
        return getInfoByParam("last_price");
    }
}
