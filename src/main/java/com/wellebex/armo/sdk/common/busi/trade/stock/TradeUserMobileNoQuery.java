package com.wellebex.armo.sdk.common.busi.trade.stock;

import com.wellebex.armo.sdk.common.busi.trade.TradePacket;

/** The phone an account's SMS codes go to, and the kind of its holder's id (function 28363). */
public class TradeUserMobileNoQuery extends TradePacket {
    public static final int FUNCTION_ID = 28363;

    public TradeUserMobileNoQuery() {
        super(FUNCTION_ID);
    }

    public TradeUserMobileNoQuery(byte[] body) {
        super(body);
    }

    public String getMobiletelephone() {
        return getInfoByParam("mobiletelephone");
    }

    public String getIdKind() {
        return getInfoByParam("id_kind");
    }
}
