/*
 * Request on TradePacket using function 356 as a literal; the class has no FUNCTION_ID constant.
 * The caller sets the exchange, the stock code and the amount to give up, and a reply parsed from
 * bytes yields the occurred balance and the lucky amount and balance.
 */
package com.wellebex.armo.sdk.common.busi.trade.ipo;

import com.wellebex.armo.sdk.common.busi.trade.TradePacket;

/** Gives up some of the shares allotted in a new issue (function 356); the reply tells what stays allotted. */
public class IPOOperationPacket extends TradePacket {
    public IPOOperationPacket() {
        super(356);
    }

    public IPOOperationPacket(byte[] body) {
        super(body);
    }

    public void setExchangeType(String exchangeType) {
        setInfoByParam("exchange_type", exchangeType);
    }

    public void setStockCode(String stockCode) {
        setInfoByParam("stock_code", stockCode);
    }

    /**
     * Writes the same ipo_accancel_amount key that getIpoAccancelAmount reads, so on a reply that
     * getter returns whatever the packet body holds under it.
     */
    public void setIpoAccancelAmount(String amount) {
        setInfoByParam("ipo_accancel_amount", amount);
    }

    public String getIpoAccancelAmount() {
        return getInfoByParam("ipo_accancel_amount");
    }

    public String getOccurBalance() {
        return getInfoByParam("occur_balance");
    }

    public String getIpoLuckyAmount() {
        return getInfoByParam("ipo_lucky_amount");
    }

    public String getLuckyBalance() {
        return getInfoByParam("lucky_balance");
    }
}
