package com.wellebex.armo.sdk.common.busi.trade.stock;

import com.wellebex.armo.sdk.common.busi.trade.TradePacket;
import com.wellebex.armo.sdk.common.busi.trade.TradeQuery;

/** The money of the fund account that a transfer out may take (function 405). */
public class BankCapitalQuery extends TradeQuery {
    public BankCapitalQuery() {
        super(TradePacket.SUBSYSTEM_NO, 405);
    }

    public BankCapitalQuery(byte[] body) {
        super(body);
    }

    public String getMoneyType() {
        return getInfoByParam("money_type");
    }

    public String getEnableBalance() {
        return getInfoByParam("enable_balance");
    }
}
