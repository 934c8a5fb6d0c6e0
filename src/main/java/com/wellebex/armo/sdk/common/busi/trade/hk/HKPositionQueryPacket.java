/*
 * Holdings query for function 7766 on TradePacket. Its only request field is exchange_type, and
 * reply rows are read through the inherited parameter access.
 */
package com.wellebex.armo.sdk.common.busi.trade.hk;

import com.wellebex.armo.sdk.common.busi.trade.TradePacket;

/** The Stock Connect holdings (7766) of an exchange. */
public class HKPositionQueryPacket extends TradePacket {
    public static final int FUNCTION_ID = 7766;

    public HKPositionQueryPacket() {
        super(FUNCTION_ID);
    }

    public HKPositionQueryPacket(byte[] body) {
        super(body);
    }

    public void setExchangeType(String value) {
        setInfoByParam("exchange_type", value);
    }
}
