/*
 * Carries a share freeze request: exchange_type, stock_account, stock_code and entrust_amount are
 * written as strings, and the reply's serial_no is read back for a later SecuCreditUnfreezePacket.
 */
package com.wellebex.armo.sdk.common.busi.trade.stock;

import com.wellebex.armo.sdk.common.busi.trade.TradePacket;

/** Freezes held shares to move them into the credit account (711); the freeze's serial number. */
public class SecuCreditFreezePacket extends TradePacket {
    public static final int FUNCTION_ID = 711;

    public SecuCreditFreezePacket() {
        super(FUNCTION_ID);
        // The super constructor is given only the function id, so the subsystem number is set
        // here, where the TradeQuery subclasses pass it to their constructor instead.
        setSubSystemNo(TradePacket.SUBSYSTEM_NO);
    }

    public SecuCreditFreezePacket(byte[] body) {
        super(body);
    }

    public void setExchangeType(String value) {
        setInfoByParam("exchange_type", value);
    }

    public void setStockAccount(String value) {
        setInfoByParam("stock_account", value);
    }

    public void setStockCode(String value) {
        setInfoByParam("stock_code", value);
    }

    public void setEntrustAmount(String value) {
        setInfoByParam("entrust_amount", value);
    }

    public String getSerialNo() {
        return getInfoByParam("serial_no");
    }
}
