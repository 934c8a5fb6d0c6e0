package com.wellebex.armo.sdk.common.busi.margin;

import com.wellebex.armo.sdk.common.busi.trade.TradeQuery;

/** The stocks that may be sold short (716), with their margin ratios; one by its code. */
public class MarginSloSecuAssureInfoQuery extends TradeQuery {
    public static final int FUNCTION_ID = 716;

    public MarginSloSecuAssureInfoQuery() {
        super(112, FUNCTION_ID);
    }

    public MarginSloSecuAssureInfoQuery(byte[] body) {
        super(body);
    }

    public void setStockCode(String value) {
        setInfoByParam("stock_code", value);
    }
}
