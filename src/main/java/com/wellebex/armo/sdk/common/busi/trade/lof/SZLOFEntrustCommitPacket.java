/*
 * Builds an LOF fund entrust for function 28901 on TradePacket. The caller sets code, exchange,
 * stock account, property, amount, price and seat number, and getEntrustNo reads the number back
 * from a reply parsed from bytes.
 */
package com.wellebex.armo.sdk.common.busi.trade.lof;

import com.wellebex.armo.sdk.common.busi.trade.TradePacket;

/** An entrust of an on-exchange (LOF) fund (28901): purchase, subscription, redemption, split, merge or transfer of custody, by its property. */
public class SZLOFEntrustCommitPacket extends TradePacket {
    public static final int FUNCTION_ID = 28901;

    public SZLOFEntrustCommitPacket() {
        super(FUNCTION_ID);
    }

    public SZLOFEntrustCommitPacket(byte[] body) {
        super(body);
    }

    public void setStockCode(String value) {
        setInfoByParam("stock_code", value);
    }

    public void setExchangeType(String value) {
        setInfoByParam("exchange_type", value);
    }

    public void setStockAccount(String value) {
        setInfoByParam("stock_account", value);
    }

    /**
     * entrust_prop selects which of the operations listed above the entrust performs; the value is
     * passed in unchecked.
     */
    public void setEntrustProp(String value) {
        setInfoByParam("entrust_prop", value);
    }

    public void setEntrustAmount(String value) {
        setInfoByParam("entrust_amount", value);
    }

    public void setEntrustPrice(String value) {
        setInfoByParam("entrust_price", value);
    }

    public void setPropSeatNo(String value) {
        setInfoByParam("prop_seat_no", value);
    }

    public String getEntrustNo() {
        return getInfoByParam("entrust_no");
    }
}
