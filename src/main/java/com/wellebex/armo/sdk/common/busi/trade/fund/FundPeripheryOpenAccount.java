/*
 * Builds an account-opening request on TradePacket with function 7415. Every value goes in through
 * a setter that writes one named field unchecked, covering identity, fund company, contact person,
 * address and phone details, and the client's type and name. The class has no getters, so reply
 * fields must be read through the inherited getInfoByParam.
 */
package com.wellebex.armo.sdk.common.busi.trade.fund;

import com.wellebex.armo.sdk.common.busi.trade.TradePacket;

/** Opens a fund account at a fund company (a TA). No code names its function id; the id is the stand-in's. */
public class FundPeripheryOpenAccount extends TradePacket {
    public static final int FUNCTION_ID = 7415;

    public FundPeripheryOpenAccount() {
        super(FUNCTION_ID);
    }

    public FundPeripheryOpenAccount(byte[] body) {
        super(body);
    }

    public void setIdKind(String value) {
        setInfoByParam("id_kind", value);
    }

    public void setIdNo(String value) {
        setInfoByParam("id_no", value);
    }

    public void setFundCompany(String value) {
        setInfoByParam("fund_company", value);
    }

    /**
     * contidtype and contidno are written under those exact keys, with no underscore, unlike
     * id_kind and id_no above.
     */
    public void setContidtype(String value) {
        setInfoByParam("contidtype", value);
    }

    public void setContidno(String value) {
        setInfoByParam("contidno", value);
    }

    /**
     * action_in is a separate key from any field set here; the value is passed through as given.
     */
    public void setActionIn(String value) {
        setInfoByParam("action_in", value);
    }

    public void setShstockAccount(String value) {
        setInfoByParam("shstock_account", value);
    }

    public void setPhonecode(String value) {
        setInfoByParam("phonecode", value);
    }

    public void setAddress(String value) {
        setInfoByParam("address", value);
    }

    public void setClientName(String value) {
        setInfoByParam("client_name", value);
    }

    public void setClientType(String value) {
        setInfoByParam("client_type", value);
    }

    public void setZipcode(String value) {
        setInfoByParam("zipcode", value);
    }

    /**
     * The method name setEMail maps to the key e_mail.
     */
    public void setEMail(String value) {
        setInfoByParam("e_mail", value);
    }

    public void setContact(String value) {
        setInfoByParam("contact", value);
    }

    /**
     * mobiletelephone and contact_mobile are two distinct keys, one next to the client fields and
     * one next to the contact person, so setting one does not fill the other.
     */
    public void setMobiletelephone(String value) {
        setInfoByParam("mobiletelephone", value);
    }

    public void setContactMobile(String value) {
        setInfoByParam("contact_mobile", value);
    }
}
