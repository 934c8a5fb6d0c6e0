/*
 * Asks, as query function 28762, what a pledge of one stock may take; the pledge itself is sent
 * with InitialEntrustPacket (7797). The setters fill in the stock, exchange and stock account, the
 * funder, the term (srp_kind and srp_kind_days), the date back, any join_contract_id, the money or
 * share amount wanted, and request_num and action_in. The reply gives enable_amount,
 * entrust_balance, margin_ratio and a date back.
 */
package com.wellebex.armo.sdk.common.busi.trade.rzdx;

import com.wellebex.armo.sdk.common.busi.trade.TradePacket;
import com.wellebex.armo.sdk.common.busi.trade.TradeQuery;

/** What a pledge of the stock may take (28762): the limits, or for an amount the shares to pledge. */
public class RzdxInititalCodeConfirmPacket extends TradeQuery {
    public static final int FUNCTION_ID = 28762;

    public RzdxInititalCodeConfirmPacket() {
        super(TradePacket.SUBSYSTEM_NO, FUNCTION_ID);
    }

    public RzdxInititalCodeConfirmPacket(byte[] body) {
        super(body);
    }

    public void setExchangeType(String value) {
        setInfoByParam("exchange_type", value);
    }

    public void setStockCode(String value) {
        setInfoByParam("stock_code", value);
    }

    public void setStockAccount(String value) {
        setInfoByParam("stock_account", value);
    }

    public void setFunderNo(String value) {
        setInfoByParam("funder_no", value);
    }

    public void setSrpKind(String value) {
        setInfoByParam("srp_kind", value);
    }

    /**
     * srp_kind_days has the same name as the day count that RepurchaseQixianlilvQuery reads for
     * each term.
     */
    public void setSrpKindDays(String value) {
        setInfoByParam("srp_kind_days", value);
    }

    public void setDateBack(String value) {
        setInfoByParam("date_back", value);
    }

    public void setJoinContractId(String value) {
        setInfoByParam("join_contract_id", value);
    }

    /**
     * entrust_balance is both sent here and read back by getEntrustBalance, so read the reply's
     * value after the call rather than reusing the one that was set.
     */
    public void setEntrustBalance(String value) {
        setInfoByParam("entrust_balance", value);
    }

    public void setRequestNum(String value) {
        setInfoByParam("request_num", value);
    }

    public void setActionIn(String value) {
        setInfoByParam("action_in", value);
    }

    /**
     * setDateBack also sends date_back; this getter reads the value that comes back in the reply.
     */
    public String getDateBack() {
        return getInfoByParam("date_back");
    }

    public String getEnableAmount() {
        return getInfoByParam("enable_amount");
    }

    public String getEntrustBalance() {
        return getInfoByParam("entrust_balance");
    }

    /**
     * The ratio is returned as a String, and no arithmetic on it happens in this class.
     */
    public String getMarginRatio() {
        return getInfoByParam("margin_ratio");
    }

    /**
     * This setter sits apart from the others but fills the request the same way; set it before
     * sending, like the rest.
     */
    public void setEntrustAmount(String value) {
        setInfoByParam("entrust_amount", value);
    }
}
