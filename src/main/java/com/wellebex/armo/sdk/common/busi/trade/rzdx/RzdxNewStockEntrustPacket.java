/*
 * Sends a new-issue subscription paid with the pledge's funds as function 28761. It carries the
 * exchange, stock, price, stock account, amount and entrust_bs, and reads the entrust number from
 * the reply. The amount it may take is asked for with RzdxNewStockCodeConfirmPacket (28763).
 */
package com.wellebex.armo.sdk.common.busi.trade.rzdx;

import com.wellebex.armo.sdk.common.busi.trade.TradePacket;

/** A new-issue subscription with the pledge's funds (28761). */
public class RzdxNewStockEntrustPacket extends TradePacket {
    public static final int FUNCTION_ID = 28761;

    public RzdxNewStockEntrustPacket() {
        super(FUNCTION_ID);
    }

    public RzdxNewStockEntrustPacket(byte[] body) {
        super(body);
    }

    public void setExchangeType(String value) {
        setInfoByParam("exchange_type", value);
    }

    public void setStockCode(String value) {
        setInfoByParam("stock_code", value);
    }

    public void setEntrustPrice(String value) {
        setInfoByParam("entrust_price", value);
    }

    public void setStockAccount(String value) {
        setInfoByParam("stock_account", value);
    }

    public void setEntrustAmount(String value) {
        setInfoByParam("entrust_amount", value);
    }

    /**
     * entrust_bs is the direction field, and it goes in the request as the given string.
     */
    public void setEntrustBs(String value) {
        setInfoByParam("entrust_bs", value);
    }

    /**
     * RzdxWithdrawPacket sends an entrust_no field of the same name.
     */
    public String getEntrustNo() {
        return getInfoByParam("entrust_no");
    }
}
