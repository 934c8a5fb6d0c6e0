package com.wellebex.armo.sdk.common.busi.trade.stock;

import com.wellebex.armo.sdk.common.busi.trade.TradePacket;

/** Sets the cash kept back from the cash product, until a date or for good. No code names its function id; the id is the stand-in's. */
public class CashProductWithdrawPacket extends TradePacket {
    public static final int FUNCTION_ID = 7471;

    public CashProductWithdrawPacket() {
        super(FUNCTION_ID);
    }

    public CashProductWithdrawPacket(byte[] body) {
        super(body);
    }

    public void setFundCode(String value) {
        setInfoByParam("fund_code", value);
    }

    public void setOfcashBalance(String value) {
        setInfoByParam("ofcash_balance", value);
    }

    public void setExpiryDate(String value) {
        setInfoByParam("expiry_date", value);
    }
}
