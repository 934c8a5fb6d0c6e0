package com.wellebex.winner.model;

import java.util.ArrayList;

/**
 * A trade type of the login (param trade_types): its name, its account type (1 stock, 2 futures, 3 margin,
 * 4 option), entrust way, safety types ("1|6"), branches (names in row 0, codes in row 1) and account types.
 */
public class AccountInfo {
    private String name;
    private int accountType;
    private final String entrustWay;
    private final String safetyTypes;
    private final String[][] branches;
    private final ArrayList<AccountItem> accountItems;

    public AccountInfo(String name, int accountType, String entrustWay, String safetyTypes, String[][] branches,
            ArrayList<AccountItem> accountItems) {
        this.name = name;
        this.accountType = accountType;
        this.entrustWay = entrustWay;
        this.safetyTypes = safetyTypes;
        this.branches = branches;
        this.accountItems = accountItems;
    }

    /** Reads "name|account type|entrust way|safety types (with "/" for "|")|branch:code,...|account type name:code:input_content:content_type,...". */
    public static AccountInfo parse(String text) {
        String[] parts = (text + "|||||").split("\\|", -1);
        String[] branchList = parts[4].isEmpty() ? new String[0] : parts[4].split(",");
        String[][] branches = branchList.length == 0 ? null : new String[2][branchList.length];
        for (int i = 0; i < branchList.length; i++) {
            String[] nameAndCode = branchList[i].split(":");
            branches[0][i] = nameAndCode[0];
            branches[1][i] = nameAndCode[1];
        }
        ArrayList<AccountItem> items = new ArrayList<AccountItem>();
        for (String item : parts[5].isEmpty() ? new String[0] : parts[5].split(",")) {
            String[] fields = (item + ":::").split(":", -1);
            AccountItem accountItem = new AccountItem(fields[0], fields[1], fields[2]);
            accountItem.contentType = fields[3];
            items.add(accountItem);
        }
        return new AccountInfo(parts[0], Integer.parseInt(parts[1].trim()), parts[2], parts[3].replace('/', '|'), branches, items);
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getAccountType() {
        return accountType;
    }

    public void setType(int accountType) {
        this.accountType = accountType;
    }

    public String getEntrustWay() {
        return entrustWay;
    }

    public String getSafetyTypes() {
        return safetyTypes;
    }

    public String[][] getBranches() {
        return branches;
    }

    public ArrayList<AccountItem> getAccountItems() {
        return accountItems;
    }

    /** A copy for one login, which the login's reply may rename and retype. */
    public AccountInfo getAccountInfo() {
        return new AccountInfo(name, accountType, entrustWay, safetyTypes, branches, accountItems);
    }
}
