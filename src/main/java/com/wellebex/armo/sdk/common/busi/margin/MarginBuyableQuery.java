package com.wellebex.armo.sdk.common.busi.margin;

import com.wellebex.armo.sdk.common.busi.trade.stock.EntrustConfirmPacket;

/** How much a financing buy (entrust type 6) or a buy to return (7) at the price may take (702). */
public class MarginBuyableQuery extends EntrustConfirmPacket {
    public static final int FUNCTION_ID = 702;

    public MarginBuyableQuery() {
        setFunctionId(FUNCTION_ID);
        setSubSystemNo(112);
    }

    public MarginBuyableQuery(byte[] body) {
        super(body);
    }

    public void setEntrustType(String value) {
        setInfoByParam("entrust_type", value);
    }

    public String getEnableAmount() {
        return getInfoByParam("enable_amount");
    }
}
