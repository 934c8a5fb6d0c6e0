package com.wellebex.armo.sdk.common.busi.trade.stock;

import com.wellebex.armo.sdk.common.busi.trade.TradePacket;

/** Adds a right to the client's rights (the e-contract agreement's tag). No code names its function id; the id is the stand-in's. */
public class CustomerAddAuthority extends TradePacket {
    public static final int FUNCTION_ID = 28595;

    public CustomerAddAuthority() {
        super(FUNCTION_ID);
    }

    public CustomerAddAuthority(byte[] body) {
        super(body);
    }

    public void setClientRights(String value) {
        setInfoByParam("client_rights", value);
    }
}
