package com.wellebex.armo.sdk.common.busi.margin;

import com.wellebex.armo.sdk.common.busi.trade.TradeQuery;

/** The short-sale debts by stock (722): the amounts to return. */
public class MarginSloDebitQuery extends TradeQuery {
    public static final int FUNCTION_ID = 722;

    public MarginSloDebitQuery() {
        super(112, FUNCTION_ID);
    }

    public MarginSloDebitQuery(byte[] body) {
        super(body);
    }

    public void setQueryType(String value) {
        setInfoByParam("query_type", value);
    }

    public void setExchangeType(String value) {
        setInfoByParam("exchange_type", value);
    }

    public void setStockAccount(String value) {
        setInfoByParam("stock_account", value);
    }

    public void setStockCode(String value) {
        setInfoByParam("stock_code", value);
    }

    /** What is still to return of the stock, by buying it. */
    public String getPaybackReturnAmount() {
        return getInfoByParam("real_compact_amount");
    }

    /** What is still to return of the stock, with held shares. */
    public String getTransferReturnAmount() {
        return getInfoByParam("real_compact_amount");
    }
}
