/*
 * Builds a login request by writing op_entrust_way, op_code, op_password and op_station as string
 * parameters; a packet made from reply bytes then reads l_workgroup_id, futures_flag,
 * l_login_session and l_login_data back through the same named-parameter lookup.
 */
package com.wellebex.armo.sdk.common.busi.trade.stock;

import com.wellebex.armo.sdk.common.busi.trade.TradePacket;

/** The unified-auth operator login (function 6200); its reply has a row per account of the operator. */
public class HomsLoginPacket extends TradePacket {
    public static final int FUNCTION_ID = 6200;

    public HomsLoginPacket() {
        super(FUNCTION_ID);
    }

    /**
     * Builds the packet over bytes already received, so the getters below can read them; the
     * no-argument constructor starts an empty request instead.
     */
    public HomsLoginPacket(byte[] body) {
        super(body);
    }

    public void setOpEntrustWay(String entrustWay) {
        setInfoByParam("op_entrust_way", entrustWay);
    }

    public void setOpCode(String opCode) {
        setInfoByParam("op_code", opCode);
    }

    public void setOpPassword(String password) {
        setInfoByParam("op_password", password);
    }

    public void setOpStation(String opStation) {
        setInfoByParam("op_station", opStation);
    }

    public String getWorkgroupId() {
        return getInfoByParam("l_workgroup_id");
    }

    public String getFuturesFlag() {
        return getInfoByParam("futures_flag");
    }

    public String getLoginSession() {
        return getInfoByParam("l_login_session");
    }

    public String getLoginData() {
        return getInfoByParam("l_login_data");
    }
}
