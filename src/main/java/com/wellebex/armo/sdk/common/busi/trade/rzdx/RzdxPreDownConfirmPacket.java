/*
 * Sends the repurchase of a contract as function 7798. The setters carry exchange_type, date_back,
 * join_contract_id and srp_kind, which are fields RepurchaseHetongQuery also reads back for each
 * contract. The reply's entrust number is read with getEntrustNo.
 */
package com.wellebex.armo.sdk.common.busi.trade.rzdx;

import com.wellebex.armo.sdk.common.busi.trade.TradePacket;

/** A repurchase (7798) of a contract before or at its date back. */
public class RzdxPreDownConfirmPacket extends TradePacket {
    public static final int FUNCTION_ID = 7798;

    public RzdxPreDownConfirmPacket() {
        super(FUNCTION_ID);
    }

    public RzdxPreDownConfirmPacket(byte[] body) {
        super(body);
    }

    public void setExchangeType(String value) {
        setInfoByParam("exchange_type", value);
    }

    public void setDateBack(String value) {
        setInfoByParam("date_back", value);
    }

    public void setJoinContractId(String value) {
        setInfoByParam("join_contract_id", value);
    }

    public void setSrpKind(String value) {
        setInfoByParam("srp_kind", value);
    }

    public String getEntrustNo() {
        return getInfoByParam("entrust_no");
    }
}
