/*
 * Cancel request for function 7765 on TradePacket. It sets entrust_no and exchange_type, the key
 * HKBusinessEntrustQueryPacket and HKPositionQueryPacket also use, to pick the order.
 */
package com.wellebex.armo.sdk.common.busi.trade.hk;

import com.wellebex.armo.sdk.common.busi.trade.TradePacket;

/** Cancels a Stock Connect order (7765) by its entrust number. */
public class HKEntrustWithdrawalsPacket extends TradePacket {
    public static final int FUNCTION_ID = 7765;

    public HKEntrustWithdrawalsPacket() {
        super(FUNCTION_ID);
    }

    public HKEntrustWithdrawalsPacket(byte[] body) {
        super(body);
    }

    public void setEntrustNo(String value) {
        setInfoByParam("entrust_no", value);
    }

    public void setExchangeType(String value) {
        setInfoByParam("exchange_type", value);
    }
}
