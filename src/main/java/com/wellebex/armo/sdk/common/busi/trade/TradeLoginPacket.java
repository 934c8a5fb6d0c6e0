/*
 * Carries a trade login in both directions: the setters fill named request fields from the login
 * form, and the getters read reply fields by key. The subsystem number passed to the constructor
 * replaces the default trade subsystem, so the same function id can log in to different back ends.
 * Each getter returns the reply's text under its key, with no parsing of dates, times, flags or
 * levels.
 */
package com.wellebex.armo.sdk.common.busi.trade;

/** A trade account login (function 200): what the login form sends and what the reply gives. */
public class TradeLoginPacket extends TradePacket {
    public static final int FUNCTION_ID = 200;

    public TradeLoginPacket(int subSystemNo) {
        // The base constructor sets subsystem 103, and the next call overwrites it with the
        // caller's number.
        super(FUNCTION_ID);
        setSubSystemNo(subSystemNo);
    }

    public TradeLoginPacket(byte[] body) {
        super(body);
    }

    public void setEntrustSafety(String safetyType) {
        setInfoByParam("entrust_safety", safetyType);
    }

    public void setOpEntrustWay(String entrustWay) {
        setInfoByParam("op_entrust_way", entrustWay);
    }

    public void setBranchNo(String branchNo) {
        setInfoByParam("branch_no", branchNo);
    }

    /**
     * input_content is written as given, and no value is checked or encoded by any setter here.
     */
    public void setInputContent(String inputContent) {
        setInfoByParam("input_content", inputContent);
    }

    public void setContentType(String contentType) {
        setInfoByParam("content_type", contentType);
    }

    public void setAccountContent(String account) {
        setInfoByParam("account_content", account);
    }

    public void setPassword(String password) {
        setInfoByParam("password", password);
    }

    public void setOpStation(String opStation) {
        setInfoByParam("op_station", opStation);
    }

    /**
     * Writes comm_pwd only; setCommpassword writes the distinct key commpassword, and neither
     * setter fills the other key.
     */
    public void setCommPwd(String password) {
        setInfoByParam("comm_pwd", password);
    }

    public void setCommpassword(String password) {
        setInfoByParam("commpassword", password);
    }

    public void setDynPwd(String password) {
        setInfoByParam("dyn_pwd", password);
    }

    public void setMobCkCode(String code) {
        setInfoByParam("mob_ck_code", code);
    }

    public String getFundAccount() {
        return getInfoByParam("fund_account");
    }

    public String getBranchNo() {
        return getInfoByParam("branch_no");
    }

    public String getSessionNo() {
        return getInfoByParam("session_no");
    }

    public String getUserCode() {
        return getInfoByParam("user_code");
    }

    public String getClientId() {
        return getInfoByParam("client_id");
    }

    public String getUserParam1() {
        return getInfoByParam("user_param1");
    }

    public String getUserParam2() {
        return getInfoByParam("user_param2");
    }

    public String getUserParam3() {
        return getInfoByParam("user_param3");
    }

    public String getAlertInfo() {
        return getInfoByParam("alert_info");
    }

    public String getLoginDate() {
        return getInfoByParam("login_date");
    }

    public String getLoginTime() {
        return getInfoByParam("login_time");
    }

    public String getInitDate() {
        return getInfoByParam("init_date");
    }

    public String getCorpEndDate() {
        return getInfoByParam("corp_end_date");
    }

    public String getCorpRiskLevel() {
        return getInfoByParam("corp_risk_level");
    }

    /**
     * Reads corp_risklevel_name, which has no underscore between risk and level, unlike
     * corp_risk_level.
     */
    public String getCorpRisklevelName() {
        return getInfoByParam("corp_risklevel_name");
    }

    /**
     * Reads corp_valid_flag, not a key named valid_flag.
     */
    public String getValidFlag() {
        return getInfoByParam("corp_valid_flag");
    }

    public String getAssetType() {
        return getInfoByParam("asset_type");
    }

    public String getClientRights() {
        return getInfoByParam("client_rights");
    }

    public String getUserReserveMesg() {
        return getInfoByParam("user_reserve_mesg");
    }

    /**
     * last_op_station, last_mac_addr and last_login_region come only from the reply; none of them
     * has a setter here.
     */
    public String getLastOpStation() {
        return getInfoByParam("last_op_station");
    }

    public String getLastMacAddr() {
        return getInfoByParam("last_mac_addr");
    }

    public String getLastLoginRegion() {
        return getInfoByParam("last_login_region");
    }
}
