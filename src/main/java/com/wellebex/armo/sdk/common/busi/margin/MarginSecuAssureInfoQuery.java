/*
 * Asks function 714 of subsystem 112 whether one stock may serve as collateral. The caller sets
 * the stock code and exchange type, and each getter returns the raw text of its column in the
 * reply.
 */
package com.wellebex.armo.sdk.common.busi.margin;

import com.wellebex.armo.sdk.common.busi.trade.TradeQuery;

/** Whether a stock may be collateral (714): its ratios and status ("0" accepted, "1" paused). */
public class MarginSecuAssureInfoQuery extends TradeQuery {
    public static final int FUNCTION_ID = 714;

    public MarginSecuAssureInfoQuery() {
        super(112, FUNCTION_ID);
    }

    public MarginSecuAssureInfoQuery(byte[] body) {
        super(body);
    }

    public void setStockCode(String value) {
        setInfoByParam("stock_code", value);
    }

    public void setExchangeType(String value) {
        setInfoByParam("exchange_type", value);
    }

    public String getStockCode() {
        return getInfoByParam("stock_code");
    }

    public String getStockName() {
        return getInfoByParam("stock_name");
    }

    /**
     * Both ratios stay as text, so the caller decides how to parse them.
     */
    public String getAssureRatio() {
        return getInfoByParam("assure_ratio");
    }

    public String getAssureRatioStd() {
        return getInfoByParam("assure_ratio_std");
    }

    /**
     * The status is returned as sent, for example "1" for paused, without any parsing or check.
     */
    public String getAssureStatus() {
        return getInfoByParam("assure_status");
    }
}
