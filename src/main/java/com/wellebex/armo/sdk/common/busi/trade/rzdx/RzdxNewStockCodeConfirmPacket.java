/*
 * Asks, as query function 28763, what a new-issue subscription paid with the pledge's funds may
 * take for the exchange, stock, price and stock account set. The reply splits the money into
 * enable_balance, self_balance and ipo_balance, and gives enable_amount. The subscription itself
 * is RzdxNewStockEntrustPacket (28761), which takes the same four fields plus an amount and a
 * direction.
 */
package com.wellebex.armo.sdk.common.busi.trade.rzdx;

import com.wellebex.armo.sdk.common.busi.trade.TradePacket;
import com.wellebex.armo.sdk.common.busi.trade.TradeQuery;

/** What a new-issue subscription with the pledge's funds may take (28763). */
public class RzdxNewStockCodeConfirmPacket extends TradeQuery {
    public static final int FUNCTION_ID = 28763;

    public RzdxNewStockCodeConfirmPacket() {
        super(TradePacket.SUBSYSTEM_NO, FUNCTION_ID);
    }

    public RzdxNewStockCodeConfirmPacket(byte[] body) {
        super(body);
    }

    public void setExchangeType(String value) {
        setInfoByParam("exchange_type", value);
    }

    public void setStockCode(String value) {
        setInfoByParam("stock_code", value);
    }

    /**
     * The price can come from NewStockEntrustQueryPacket.getLastPrice, which returns the same
     * String type.
     */
    public void setEntrustPrice(String value) {
        setInfoByParam("entrust_price", value);
    }

    public void setStockAccount(String value) {
        setInfoByParam("stock_account", value);
    }

    public String getEnableBalance() {
        return getInfoByParam("enable_balance");
    }

    public String getSelfBalance() {
        return getInfoByParam("self_balance");
    }

    public String getIpoBalance() {
        return getInfoByParam("ipo_balance");
    }

    /**
     * enable_amount is the amount the order may take, kept apart from the three money balances
     * above; all four are strings.
     */
    public String getEnableAmount() {
        return getInfoByParam("enable_amount");
    }
}
