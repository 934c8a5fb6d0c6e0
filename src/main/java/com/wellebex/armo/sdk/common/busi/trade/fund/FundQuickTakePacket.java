/*
 * Request for function 7488 on TradePacket. The fund is picked by code and company and the amount
 * by entrust_amount, and a reply parsed from bytes gives the new entrust number.
 */
package com.wellebex.armo.sdk.common.busi.trade.fund;

import com.wellebex.armo.sdk.common.busi.trade.TradePacket;

/** A quick take of cash from a cash product's shares (7488). */
public class FundQuickTakePacket extends TradePacket {
    public static final int FUNCTION_ID = 7488;

    public FundQuickTakePacket() {
        super(FUNCTION_ID);
    }

    public FundQuickTakePacket(byte[] body) {
        super(body);
    }

    public void setFundCode(String value) {
        setInfoByParam("fund_code", value);
    }

    public void setFundCompany(String value) {
        setInfoByParam("fund_company", value);
    }

    public void setEntrustAmount(String value) {
        setInfoByParam("entrust_amount", value);
    }

    /**
     * This entrust_no is a raw String taken from the reply.
     */
    public String getEntrustNo() {
        return getInfoByParam("entrust_no");
    }
}
