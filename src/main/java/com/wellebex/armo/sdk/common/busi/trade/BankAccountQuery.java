package com.wellebex.armo.sdk.common.busi.trade;

/** The bank accounts tied to the fund account, a row each, with the passwords a transfer asks. */
public class BankAccountQuery extends TradeQuery {
    public BankAccountQuery(int subSystemNo, int functionId) {
        super(subSystemNo, functionId);
    }

    public BankAccountQuery(byte[] body) {
        super(body);
    }

    public String getBankName() {
        return getInfoByParam("bank_name");
    }

    public String getMoneyType() {
        return getInfoByParam("money_type");
    }

    public String getBankNo() {
        return getInfoByParam("bank_no");
    }

    public String getBankAccount() {
        return getInfoByParam("bank_account");
    }

    public String getFundAccount() {
        return getInfoByParam("fund_account");
    }

    /** "1" fund password, "2" bank password, "3" both; in and out as "in,out" when they differ. */
    public String getBankPasswordRequire() {
        return getInfoByParam("bank_password_require");
    }

    public String getShowpassword() {
        return getInfoByParam("showpassword");
    }

    /** "1" for the main bank of a mixed account. */
    public String getMainFlag() {
        return getInfoByParam("main_flag");
    }
}
