/*
 * Lists, through query function 28413, the days on which a withdrawal of the cash product given by
 * stock_code may be reserved. Each valid_date it returns has the same name and type as the field
 * CashReservedRegPacket.setValidDate sends.
 */
package com.wellebex.armo.sdk.common.busi.trade.stock;

import com.wellebex.armo.sdk.common.busi.trade.TradePacket;
import com.wellebex.armo.sdk.common.busi.trade.TradeQuery;

/** The days on which a withdrawal of the cash product may be reserved (28413). */
public class CashReservedDateQuery extends TradeQuery {
    public static final int FUNCTION_ID = 28413;

    public CashReservedDateQuery() {
        super(TradePacket.SUBSYSTEM_NO, FUNCTION_ID);
    }

    public CashReservedDateQuery(byte[] body) {
        super(body);
    }

    public void setStockCode(String value) {
        setInfoByParam("stock_code", value);
    }

    public String getValidDate() {
        return getInfoByParam("valid_date");
    }
}
