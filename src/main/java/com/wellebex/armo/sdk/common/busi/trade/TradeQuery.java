package com.wellebex.armo.sdk.common.busi.trade;

/** A query of the trade or quote back ends: its rows as the reply gives them. */
public class TradeQuery extends TradePacket {
    public TradeQuery(int subSystemNo, int functionId) {
        super(functionId);
        setSubSystemNo(subSystemNo);
    }

    public TradeQuery(byte[] body) {
        super(body);
    }
}
