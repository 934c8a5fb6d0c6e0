/*
 * Holds one login session's fields. encode joins them with "&" and decode splits such a string
 * back in the same order.
 */
package com.wellebex.winner.application.hsactivity.trade.base.activity;

public class LoginSessionParams {
    final LoginActivity activity;
    public String account;
    public String accountType;
    public String branchNo;
    public String operatorNo;
    public String tradeCode;
    public String token;

    public LoginSessionParams(LoginActivity loginActivity) {
        this.activity = loginActivity;
    }

    /**
     * The order is account, accountType, branchNo, tradeCode, operatorNo, token, and decode
     * depends on it. A null field is written as the text "null" and reads back as that text.
     */
    public String encode() {
        StringBuffer sb = new StringBuffer();
        sb.append(this.account);
        sb.append("&");
        sb.append(this.accountType);
        sb.append("&");
        sb.append(this.branchNo);
        sb.append("&");
        sb.append(this.tradeCode);
        sb.append("&");
        sb.append(this.operatorNo);
        sb.append("&");
        sb.append(this.token);
        return sb.toString();
    }

    public void decode(String data) {
        if (data != null) {
            // String.split drops trailing empty strings, so an empty token gives five entries,
            // e.g. "a&1&2&3&4&" yields 5. Fewer than six entries leave every field unchanged, and
            // entries past six are ignored.
            String[] entries = data.split("&");
            if (entries.length >= 6) {
                this.account = entries[0];
                this.accountType = entries[1];
                this.branchNo = entries[2];
                this.tradeCode = entries[3];
                this.operatorNo = entries[4];
                this.token = entries[5];
            }
        }
    }
}
