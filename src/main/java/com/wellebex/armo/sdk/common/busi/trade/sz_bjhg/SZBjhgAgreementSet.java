/*
 * Fills agreement_type, op_type, stock_account and exchange_type as strings for one stock account.
 * It declares no getters, so the outcome is read through TradePacket or by running a fresh
 * SZBjhgAgreementQuery with the same agreement type.
 */
package com.wellebex.armo.sdk.common.busi.trade.sz_bjhg;

import com.wellebex.armo.sdk.common.busi.trade.TradePacket;

/** Signs (op 1) or cancels (op 2) an agreement of a stock account (28391). */
public class SZBjhgAgreementSet extends TradePacket {
    public static final int FUNCTION_ID = 28391;

    public SZBjhgAgreementSet() {
        super(FUNCTION_ID);
    }

    public SZBjhgAgreementSet(byte[] body) {
        super(body);
    }

    public void setAgreementType(String value) {
        setInfoByParam("agreement_type", value);
    }

    public void setOpType(String value) {
        setInfoByParam("op_type", value);
    }

    public void setStockAccount(String value) {
        setInfoByParam("stock_account", value);
    }

    public void setExchangeType(String value) {
        setInfoByParam("exchange_type", value);
    }
}
