package com.wellebex.armo.sdk.common.busi.macs;

import com.wellebex.armo.sdk.common.busi.trade.TradePacket;

/** The securities whose code starts with the given one (function 217): code, code type, name and exchange. */
public class MacsStockExQuery extends TradePacket {
    public static final int FUNCTION_ID = 217;

    public MacsStockExQuery() {
        super(FUNCTION_ID);
    }

    public MacsStockExQuery(byte[] body) {
        super(body);
    }

    public String getStockCode() {
        return getInfoByParam("stock_code");
    }

    public int getStockType() {
        return Integer.parseInt(getInfoByParam("stock_type"));
    }

    public String getStockName() {
        return getInfoByParam("stock_name");
    }

    public String getExchangeType() {
        return getInfoByParam("exchange_type");
    }
}
