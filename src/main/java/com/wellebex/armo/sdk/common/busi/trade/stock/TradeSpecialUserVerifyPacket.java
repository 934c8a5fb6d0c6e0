package com.wellebex.armo.sdk.common.busi.trade.stock;

import com.wellebex.armo.sdk.common.busi.trade.TradePacket;

/** Checks the holder's id number of an account before an SMS code is sent (function 28009). */
public class TradeSpecialUserVerifyPacket extends TradePacket {
    public static final int FUNCTION_ID = 28009;

    public TradeSpecialUserVerifyPacket() {
        super(FUNCTION_ID);
    }

    public TradeSpecialUserVerifyPacket(byte[] body) {
        super(body);
    }

    public String getFundAccount() {
        return getInfoByParam("fund_account");
    }

    public String getClientId() {
        return getInfoByParam("client_id");
    }
}
