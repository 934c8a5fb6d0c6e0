/*
 * Builds a transfer request between a bank account and the fund account by writing named fields
 * into the packet. The caller picks the subsystem and function id.
 */
package com.wellebex.armo.sdk.common.busi.trade;

/** A transfer between a bank account and the fund account: direction "1" bank to securities, "2" back. */
public class BankTransferPacket extends TradePacket {
    public BankTransferPacket(int subSystemNo, int functionId) {
        // The base constructor takes only the function id, and setSubSystemNo then replaces the
        // subsystem it chose with the caller's.
        super(functionId);
        setSubSystemNo(subSystemNo);
    }

    public BankTransferPacket(byte[] body) {
        super(body);
    }

    public void setBankPassword(String password) {
        setInfoByParam("bank_password", password);
    }

    public void setFundPassword(String password) {
        setInfoByParam("fund_password", password);
    }

    public void setMoneyType(String moneyType) {
        setInfoByParam("money_type", moneyType);
    }

    public void setBankNo(String bankNo) {
        setInfoByParam("bank_no", bankNo);
    }

    public void setBankAccount(String bankAccount) {
        setInfoByParam("bank_account", bankAccount);
    }

    public void setFundAccount(String fundAccount) {
        setInfoByParam("fund_account", fundAccount);
    }

    /**
     * Writes the same fund_account key as setFundAccount, so whichever of the two runs last wins.
     */
    public void setFuturesAccount(String fundAccount) {
        setInfoByParam("fund_account", fundAccount);
    }

    public void setOccurBalance(String amount) {
        setInfoByParam("occur_balance", amount);
    }

    public void setTransferDirection(String direction) {
        setInfoByParam("transfer_direction", direction);
    }
}
