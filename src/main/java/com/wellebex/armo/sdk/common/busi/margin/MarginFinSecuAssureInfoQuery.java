package com.wellebex.armo.sdk.common.busi.margin;

import com.wellebex.armo.sdk.common.busi.trade.TradeQuery;

/** The stocks that financing may buy (715), with their margin ratios; one by its code. */
public class MarginFinSecuAssureInfoQuery extends TradeQuery {
    public static final int FUNCTION_ID = 715;

    public MarginFinSecuAssureInfoQuery() {
        super(112, FUNCTION_ID);
    }

    public MarginFinSecuAssureInfoQuery(byte[] body) {
        super(body);
    }

    public void setStockCode(String value) {
        setInfoByParam("stock_code", value);
    }
}
