/*
 * Sends a pledge entrust as function 7797 and reads the counter's entrust number from the reply.
 * The setters carry the stock and exchange, the stock account, the funder, the share amount and
 * the money balance, the date back, srp_kind, join_contract_id and entrust_date. No method here
 * picks between a first pledge, a financing or a top-up, so the kind follows from the fields the
 * caller sets. RzdxInititalCodeConfirmPacket (28762) takes most of these same fields and reports
 * the limits.
 */
package com.wellebex.armo.sdk.common.busi.trade.rzdx;

import com.wellebex.armo.sdk.common.busi.trade.TradePacket;

/** A pledge entrust (7797): the first pledge, a pledge financing, or a top-up of a contract. */
public class InitialEntrustPacket extends TradePacket {
    public static final int FUNCTION_ID = 7797;

    public InitialEntrustPacket() {
        super(FUNCTION_ID);
    }

    public InitialEntrustPacket(byte[] body) {
        super(body);
    }

    public void setStockCode(String value) {
        setInfoByParam("stock_code", value);
    }

    public void setExchangeType(String value) {
        setInfoByParam("exchange_type", value);
    }

    public void setFunderNo(String value) {
        setInfoByParam("funder_no", value);
    }

    /**
     * entrust_amount (shares) and entrust_balance (money) are separate fields, both sent as
     * strings.
     */
    public void setEntrustAmount(String value) {
        setInfoByParam("entrust_amount", value);
    }

    public void setEntrustBalance(String value) {
        setInfoByParam("entrust_balance", value);
    }

    public void setDateBack(String value) {
        setInfoByParam("date_back", value);
    }

    public void setSrpKind(String value) {
        setInfoByParam("srp_kind", value);
    }

    public void setStockAccount(String value) {
        setInfoByParam("stock_account", value);
    }

    /**
     * join_contract_id has the same name as the field RepurchaseHetongQuery reads back for each
     * contract.
     */
    public void setJoinContractId(String value) {
        setInfoByParam("join_contract_id", value);
    }

    public void setEntrustDate(String value) {
        setInfoByParam("entrust_date", value);
    }

    /**
     * RzdxWithdrawPacket sends an entrust_no field of the same name.
     */
    public String getEntrustNo() {
        return getInfoByParam("entrust_no");
    }
}
