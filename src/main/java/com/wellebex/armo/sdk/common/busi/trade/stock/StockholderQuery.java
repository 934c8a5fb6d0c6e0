package com.wellebex.armo.sdk.common.busi.trade.stock;

import com.wellebex.armo.sdk.common.busi.trade.TradePacket;

/** The stock (shareholder) accounts of the fund account, one row per exchange and account (function 407). */
public class StockholderQuery extends TradePacket {
    public static final int FUNCTION_ID = 407;

    public StockholderQuery() {
        super(FUNCTION_ID);
    }

    public StockholderQuery(byte[] body) {
        super(body);
    }

    public String getExchangeType() {
        return getInfoByParam("exchange_type");
    }

    public String getStockAccount() {
        return getInfoByParam("stock_account");
    }

    public String getSeatNo() {
        return getInfoByParam("seat_no");
    }

    public String getFundAccount() {
        return getInfoByParam("fund_account");
    }
}
