package com.wellebex.winner.model;

import com.wellebex.armo.sdk.common.busi.margin.MarginCorssSysSeatInfoPacket;
import com.wellebex.armo.sdk.common.busi.trade.stock.StockholderQuery;

import java.util.ArrayList;
import java.util.List;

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
    /** The account the collateral transfer works with: its fund account, client, branch and stock accounts. */
    private String fundAccount;
    private String loginId;
    private String branchNo;
    private CharSequence[][] stockholderTable;
    private List<String> stockholderList;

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
    public AccountInfo copy() {
        return new AccountInfo(name, accountType, entrustWay, safetyTypes, branches, accountItems);
    }

    public String getFundAccount() {
        return fundAccount;
    }

    public void setFundAccount(String fundAccount) {
        this.fundAccount = fundAccount;
    }

    public void setLoginId(String loginId) {
        this.loginId = loginId;
    }

    public void setBranchNo(String branchNo) {
        this.branchNo = branchNo;
    }

    /** The stock accounts: exchange types in row 0, accounts in row 1. */
    public CharSequence[][] getStockholderTable() {
        return stockholderTable;
    }

    /** Keeps the stock accounts of the reply (407). */
    public void loadStockholders(StockholderQuery query) {
        stockholderTable = new CharSequence[2][query.getRowCount()];
        for (int i = 0; i < query.getRowCount(); i++) {
            query.setIndex(i);
            stockholderTable[0][i] = query.getExchangeType();
            stockholderTable[1][i] = query.getStockAccount();
        }
    }

    /** Keeps the stock accounts of the other system's account (28035). */
    public void loadCrossSysAccounts(MarginCorssSysSeatInfoPacket packet) {
        stockholderTable = new CharSequence[2][packet.getRowCount()];
        for (int i = 0; i < packet.getRowCount(); i++) {
            packet.setIndex(i);
            stockholderTable[0][i] = packet.getExchangeType();
            stockholderTable[1][i] = packet.getStockAccount();
        }
    }

    public void setStockholderList(List<String> stockholderList) {
        this.stockholderList = stockholderList;
    }
}
