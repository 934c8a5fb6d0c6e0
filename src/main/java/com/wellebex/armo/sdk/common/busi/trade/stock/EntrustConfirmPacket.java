/*
 * Sends a stock order as function 302 and reads its entrust number from the reply.
 * EntrustPricePacket (301) and EntrustStockPacket (300) extend this class and only swap the
 * function id after this constructor runs. As a result, every setter here also fills in those two
 * queries.
 */
package com.wellebex.armo.sdk.common.busi.trade.stock;

import com.wellebex.armo.sdk.common.busi.trade.TradePacket;

/** A stock order (function 302): exchange, account, code, price, amount, buy "1" or sell "2", its prop; the reply gives its number. */
public class EntrustConfirmPacket extends TradePacket {
    public static final int FUNCTION_ID = 302;

    /**
     * The subclass constructors call this implicitly, so 302 is set first and then replaced by
     * their own setFunctionId call.
     */
    public EntrustConfirmPacket() {
        super(FUNCTION_ID);
    }

    public EntrustConfirmPacket(byte[] body) {
        super(body);
    }

    public void setExchangeType(String exchangeType) {
        setInfoByParam("exchange_type", exchangeType);
    }

    public void setStockAccount(String stockAccount) {
        setInfoByParam("stock_account", stockAccount);
    }

    public void setStockCode(String stockCode) {
        setInfoByParam("stock_code", stockCode);
    }

    public void setEntrustPrice(String price) {
        setInfoByParam("entrust_price", price);
    }

    public void setEntrustAmount(String amount) {
        setInfoByParam("entrust_amount", amount);
    }

    public void setEntrustBs(String bs) {
        setInfoByParam("entrust_bs", bs);
    }

    public void setEntrustProp(String prop) {
        setInfoByParam("entrust_prop", prop);
    }

    /**
     * elig_riskmatch_flag has the same name as the flag EntrustPricePacket reads back, where "1"
     * means the client's risk level matches the stock's.
     */
    public void setEligRiskmatchFlag(String flag) {
        setInfoByParam("elig_riskmatch_flag", flag);
    }

    public void setConfirmFlag(String flag) {
        setInfoByParam("confirm_flag", flag);
    }

    /**
     * EntrustWithDrawPacket.setEntrustNo takes this number to cancel the order.
     */
    public String getEntrustNo() {
        return getInfoByParam("entrust_no");
    }
}
