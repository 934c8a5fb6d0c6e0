/*
 * Turns a remembered trade account into colon-joined text with format, and turns such text back
 * into an unchangeable record with parse, whose getters return the four fields as read.
 */
package com.wellebex.winner.data;

/** A remembered trade account: "trade type:account type:branch code:account number". */
public class AccountRecord {
    private final int tradeType;
    private final String accountType;
    private final String salesDept;
    private final String accountNo;

    private AccountRecord(int tradeType, String accountType, String salesDept, String accountNo) {
        this.tradeType = tradeType;
        this.accountType = accountType;
        this.salesDept = salesDept;
        this.accountNo = accountNo;
    }

    public static String format(int tradeType, String accountType, String salesDept, String accountNo) {
        return tradeType + ":" + accountType + ":" + salesDept + ":" + accountNo;
    }

    /** The record, or null when the text is not one. */
    public static AccountRecord parse(String text) {
        // The limit -1 keeps trailing empty fields, so "1:A:01:" gives four fields and is refused
        // for its empty number; a colon inside any field gives more than four parts, and parse
        // returns null.
        String[] fields = text.split(":", -1);
        if (fields.length != 4 || fields[3].isEmpty()) {
            return null;
        }
        try {
            // The trade type must be a decimal int: "x:A:01:123" throws here and gives null.
            return new AccountRecord(Integer.parseInt(fields[0]), fields[1], fields[2], fields[3]);
        } catch (NumberFormatException e) {
            return null;
        }
    }

    public int getTradeType() {
        return tradeType;
    }

    public String getAccountType() {
        return accountType;
    }

    public String getSalesDept() {
        return salesDept;
    }

    public String getAccountNo() {
        return accountNo;
    }
}
