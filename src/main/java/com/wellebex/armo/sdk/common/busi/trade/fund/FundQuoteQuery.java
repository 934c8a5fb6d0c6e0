package com.wellebex.armo.sdk.common.busi.trade.fund;

import com.wellebex.armo.sdk.common.busi.trade.TradePacket;
import com.wellebex.armo.sdk.common.busi.trade.TradeQuery;

/** The funds (7413): name, net value or income, minimum amounts, company, risk level and charge type; one fund by its code. */
public class FundQuoteQuery extends TradeQuery {
    public static final int FUNCTION_ID = 7413;

    public FundQuoteQuery() {
        super(TradePacket.SUBSYSTEM_NO, FUNCTION_ID);
    }

    public FundQuoteQuery(byte[] body) {
        super(body);
    }

    public void setFundCode(String value) {
        setInfoByParam("fund_code", value);
    }

    public String getFundName() {
        return getInfoByParam("fund_name");
    }

    public String getFundCompany() {
        return getInfoByParam("fund_company");
    }
}
