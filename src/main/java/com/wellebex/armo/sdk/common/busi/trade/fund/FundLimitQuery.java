/*
 * A query for function 28497 in the trade subsystem. The request is built from client type, fund
 * code, business flag and fund company, and getCurrLimited reads the answer from the curr_limited
 * field of a reply parsed from bytes.
 */
package com.wellebex.armo.sdk.common.busi.trade.fund;

import com.wellebex.armo.sdk.common.busi.trade.TradePacket;
import com.wellebex.armo.sdk.common.busi.trade.TradeQuery;

/** The shares of a cash product that may be taken at once (28497). */
public class FundLimitQuery extends TradeQuery {
    public static final int FUNCTION_ID = 28497;

    public FundLimitQuery() {
        super(TradePacket.SUBSYSTEM_NO, FUNCTION_ID);
    }

    public FundLimitQuery(byte[] body) {
        super(body);
    }

    public void setClientType(String value) {
        setInfoByParam("client_type", value);
    }

    public void setFundCode(String value) {
        setInfoByParam("fund_code", value);
    }

    public void setBusinessFlag(String value) {
        setInfoByParam("business_flag", value);
    }

    public void setFundCompany(String value) {
        setInfoByParam("fund_company", value);
    }

    /**
     * Returns the raw String; the caller parses it before comparing it with an amount for
     * FundQuickTakePacket.
     */
    public String getCurrLimited() {
        return getInfoByParam("curr_limited");
    }
}
