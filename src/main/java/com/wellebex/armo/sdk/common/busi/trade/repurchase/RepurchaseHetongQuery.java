/*
 * Lists repurchase contracts through query function 7786. Before sending, the setters narrow the
 * request by query_type, srp_kind, funder_no and stock_account, and the getters then read each
 * contract's fields from the reply. The contract's id, date_back and srp_kind share their field
 * names with the join_contract_id, date_back and srp_kind that the rzdx pledge and repurchase
 * packets send.
 */
package com.wellebex.armo.sdk.common.busi.trade.repurchase;

import com.wellebex.armo.sdk.common.busi.trade.TradePacket;
import com.wellebex.armo.sdk.common.busi.trade.TradeQuery;

/** The repurchase contracts (7786): open ones (query_type 1) or all current (0). */
public class RepurchaseHetongQuery extends TradeQuery {
    public static final int FUNCTION_ID = 7786;

    public RepurchaseHetongQuery() {
        super(TradePacket.SUBSYSTEM_NO, FUNCTION_ID);
    }

    public RepurchaseHetongQuery(byte[] body) {
        super(body);
    }

    /**
     * Pass the code as a string, "1" or "0".
     */
    public void setQueryType(String value) {
        setInfoByParam("query_type", value);
    }

    public void setSrpKind(String value) {
        setInfoByParam("srp_kind", value);
    }

    public void setFunderNo(String value) {
        setInfoByParam("funder_no", value);
    }

    public void setStockAccount(String value) {
        setInfoByParam("stock_account", value);
    }

    /**
     * av_margin_ratio and margin_alert_ratio come back as separate strings, so the caller must
     * parse both before comparing one against the other.
     */
    public String getAvMarginRatio() {
        return getInfoByParam("av_margin_ratio");
    }

    public String getContractId() {
        return getInfoByParam("contract_id");
    }

    public String getDateBack() {
        return getInfoByParam("date_back");
    }

    public String getEntrustBalance() {
        return getInfoByParam("entrust_balance");
    }

    public String getExchangeType() {
        return getInfoByParam("exchange_type");
    }

    public String getFunderNo() {
        return getInfoByParam("funder_no");
    }

    /**
     * join_contract_id is read here alongside contract_id; the rzdx packets send a field with this
     * same name.
     */
    public String getJoinContractId() {
        return getInfoByParam("join_contract_id");
    }

    public String getMarginAlertRatio() {
        return getInfoByParam("margin_alert_ratio");
    }

    public String getRealBackBalance() {
        return getInfoByParam("real_back_balance");
    }

    /**
     * srp_kind is both sent as a filter through setSrpKind and read back for each row.
     */
    public String getSrpKind() {
        return getInfoByParam("srp_kind");
    }
}
