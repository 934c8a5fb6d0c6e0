/*
 * Holds one bank account's fields with plain setters and getters, and reads the password
 * requirement for each direction: part 0 for transfer in, part 1 for transfer out.
 */
package com.wellebex.winner.model;

/**
 * A bank account tied to the fund account. Its password requirement is "1" fund password, "2" bank
 * password or "3" both, for both directions, or "in,out" when they differ.
 */
public class BankInfo {
    private String bankName;
    private String moneyType;
    private String bankNo;
    private String bankAccount;
    private String fundAccount;
    private String passwordRequire;

    public String getBankName() {
        return bankName;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public String getMoneyType() {
        return moneyType;
    }

    public void setMoneyType(String moneyType) {
        this.moneyType = moneyType;
    }

    public String getBankNo() {
        return bankNo;
    }

    public void setBankNo(String bankNo) {
        this.bankNo = bankNo;
    }

    public String getBankAccount() {
        return bankAccount;
    }

    public void setBankAccount(String bankAccount) {
        this.bankAccount = bankAccount;
    }

    public String getFundAccount() {
        return fundAccount;
    }

    public void setFundAccount(String fundAccount) {
        this.fundAccount = fundAccount;
    }

    public void setPasswordRequire(String passwordRequire) {
        this.passwordRequire = passwordRequire;
    }

    public int getTransferInPasswordType() {
        return passwordType(0);
    }

    public int getTransferOutPasswordType() {
        return passwordType(1);
    }

    /**
     * Math.min lets a single value serve both directions: "3" splits to ["3"], and direction 1
     * reads index min(1, 0) = 0, giving 3; "1,2" gives 1 in and 2 out.
     */
    private int passwordType(int direction) {
        // Null, empty or blank requirement gives 0, no password type.
        if (passwordRequire == null || passwordRequire.trim().length() == 0) {
            return 0;
        }
        String[] types = passwordRequire.split(",");
        try {
            // Each part is trimmed; a part that is not a number gives 0, so "a,2" gives 0 in and 2
            // out.
            return Integer.parseInt(types[Math.min(direction, types.length - 1)].trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /**
     * The bank name is the text a list shows for this object.
     */
    @Override
    public String toString() {
        return bankName;
    }
}
