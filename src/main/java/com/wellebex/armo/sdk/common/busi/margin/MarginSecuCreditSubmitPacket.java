/*
 * Builds a collateral transfer order for the credit account, tagged with function 712 and
 * subsystem 112. The setters fill in the exchange, account, stock, amount, direction and serial as
 * text. Once the reply arrives, getEntrustNo reads the order number it was assigned.
 */
package com.wellebex.armo.sdk.common.busi.margin;

import com.wellebex.armo.sdk.common.busi.trade.TradePacket;

/** Moves collateral (712): into the credit account (entrust_bs 1, with the freeze's serial) or back out of it (2). */
public class MarginSecuCreditSubmitPacket extends TradePacket {
    public static final int FUNCTION_ID = 712;

    public MarginSecuCreditSubmitPacket() {
        super(FUNCTION_ID);
        // Runs after super, so it replaces any subsystem the base constructor chose.
        setSubSystemNo(112);
    }

    public MarginSecuCreditSubmitPacket(byte[] body) {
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

    public void setEntrustBs(String value) {
        setInfoByParam("entrust_bs", value);
    }

    /**
     * The serial of the freeze, needed when entrust_bs is 1 (moving shares in).
     */
    public void setSerialNo(String value) {
        setInfoByParam("serial_no", value);
    }

    public String getEntrustNo() {
        return getInfoByParam("entrust_no");
    }
}
