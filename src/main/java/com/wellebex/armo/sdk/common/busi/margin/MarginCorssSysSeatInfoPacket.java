package com.wellebex.armo.sdk.common.busi.margin;

import com.wellebex.armo.sdk.common.busi.trade.TradeQuery;

/** The stock accounts of the other system's account linked to the credit account (28035): each with its seat, fund account, client and branch. */
public class MarginCorssSysSeatInfoPacket extends TradeQuery {
    public static final int FUNCTION_ID = 28035;

    public MarginCorssSysSeatInfoPacket() {
        super(112, FUNCTION_ID);
    }

    public MarginCorssSysSeatInfoPacket(byte[] body) {
        super(body);
    }

    public String getExchangeType() {
        return getInfoByParam("exchange_type");
    }

    public String getStockAccount() {
        return getInfoByParam("stock_account");
    }

    public String getSeatNo() {
        return getInfoByParam("seat_no");
    }

    public String getFundAccount() {
        return getInfoByParam("fund_account");
    }

    public String getClientId() {
        return getInfoByParam("client_id");
    }

    public String getBranchNo() {
        return getInfoByParam("branch_no");
    }
}
