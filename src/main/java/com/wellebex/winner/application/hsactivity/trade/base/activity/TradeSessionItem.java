/*
 * One row of the account switching list: an account, its trade type and type name, and whether it
 * is logged in. SwitchAccountDialogListener reads these fields to pick the matching login.
 */
package com.wellebex.winner.application.hsactivity.trade.base.activity;

public class TradeSessionItem {
    private String account;
    private String accountType;
    private String tradeTypeName;
    private boolean loggedIn;
    private String tradeType;

    /**
     * accountType is not set here and stays null until setAccountType is called.
     */
    public TradeSessionItem(String account, String tradeType, String tradeTypeName, boolean loggedIn) {
        this.account = account;
        this.tradeType = tradeType;
        this.loggedIn = loggedIn;
        this.tradeTypeName = tradeTypeName;
    }

    public String getAccount() {
        return this.account;
    }

    public void setAccountType(String accountType) {
        this.accountType = accountType;
    }

    public void setLoggedIn(boolean loggedIn) {
        this.loggedIn = loggedIn;
    }

    public String getAccountType() {
        return this.accountType;
    }

    public String getTradeType() {
        return this.tradeType;
    }

    public boolean isLoggedIn() {
        return this.loggedIn;
    }

    /**
     * Gives "tradeTypeName:account", with a logged-in marker appended only when loggedIn is true.
     */
    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder(this.tradeTypeName);
        sb.append(":");
        sb.append(this.account);
        // Example: type name "A", account "123" and loggedIn true give "A:123 ( 已登录  )"; with
        // loggedIn false the result is "A:123".
        if (this.loggedIn) {
            sb.append(" ( 已登录  )");
        }
        return sb.toString();
    }
}
