package com.wellebex.winner.model;

import com.wellebex.armo.sdk.common.busi.trade.TradeQuery;
import com.wellebex.armo.sdk.common.busi.trade.stock.StockholderQuery;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** One trade login: the account, its trade type and what the login reply gave (params: SessionNo, UserCode, ...). */
public class LoginInfo {
    private Map<String, String> params = new HashMap<String, String>();
    private String fundAccount;
    private String branchNo;
    private String opBranchNo;
    private String loginTime;
    private String clientId;
    private String account;
    private String password;
    private AccountInfo accountInfo;
    private String loginAttachment;
    private String loginExtra;
    private LoginInfo guaranteeAccount;
    private String reserveMessage;
    private String lastOpStation;
    private String lastMacAddr;
    private String lastLoginRegion;
    private Map<String, List<String>> stockAccounts;
    private Map<String, String> seatNos = new HashMap<String, String>();
    private String riskLevel;
    private String riskLevelName;
    private BankInfo[] bankInfos;
    private TradeQuery guaranteeStocks;
    private TradeQuery creditAssets;

    public boolean isNormalAccount() {
        return accountInfo != null && accountInfo.getAccountType() == 1;
    }

    public void setParams(Map<String, String> params) {
        this.params = params;
    }

    /** What the login reply told of the user (SessionNo, UserCode, corp_valid_flag, ...). */
    public Map<String, String> getUserInfo() {
        return params;
    }

    public boolean isFuturesAccount() {
        return accountInfo != null && accountInfo.getAccountType() == 2;
    }

    public boolean isMarginAccount() {
        return accountInfo != null && accountInfo.getAccountType() == 3;
    }

    public boolean isOptionAccount() {
        return accountInfo != null && accountInfo.getAccountType() == 4;
    }

    /** Whether the counter rates this client's risk (the login reply had a risk evaluation). */
    public boolean needsRiskEvaluation() {
        String flag = params.get("corp_valid_flag");
        return flag != null && flag.length() > 0;
    }

    public String getUserId() {
        return params.get("UserCode");
    }

    public String getFundAccount() {
        return fundAccount;
    }

    public void setFundAccount(String fundAccount) {
        this.fundAccount = fundAccount;
    }

    public String getBranchNo() {
        return branchNo;
    }

    public void setBranchNo(String branchNo) {
        this.branchNo = branchNo;
    }

    public void setOpBranchNo(String opBranchNo) {
        this.opBranchNo = opBranchNo;
    }

    public String getLoginTime() {
        return loginTime;
    }

    public void setLoginTime(String loginTime) {
        this.loginTime = loginTime;
    }

    public String getClientId() {
        return clientId;
    }

    public void setClientId(String clientId) {
        this.clientId = clientId;
    }

    /** The client id a later reply (710030) gives. */
    public void updateClientId(String clientId) {
        if (clientId != null && clientId.length() > 0) {
            this.clientId = clientId;
        }
    }

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public AccountInfo getAccountInfo() {
        return accountInfo;
    }

    public void setAccountInfo(AccountInfo accountInfo) {
        this.accountInfo = accountInfo;
    }

    public void setLoginAttachment(String loginAttachment) {
        this.loginAttachment = loginAttachment;
    }

    public void setLoginExtra(String loginExtra) {
        this.loginExtra = loginExtra;
    }

    public LoginInfo getGuaranteeAccount() {
        return guaranteeAccount;
    }

    public void setGuaranteeAccount(LoginInfo guaranteeAccount) {
        this.guaranteeAccount = guaranteeAccount;
    }

    /** The reserved message, and where and from which address the last login came (as the login reply told). */
    public String getReservedInfo() {
        return reserveMessage;
    }

    public String getNetworkAddr() {
        return lastOpStation;
    }

    public String getMacAddr() {
        return lastMacAddr;
    }

    public String getAddr() {
        return lastLoginRegion;
    }

    public void setReserveMessage(String reserveMessage) {
        this.reserveMessage = reserveMessage;
    }

    public void setLastOpStation(String lastOpStation) {
        this.lastOpStation = lastOpStation;
    }

    public void setLastMacAddr(String lastMacAddr) {
        this.lastMacAddr = lastMacAddr;
    }

    public void setLastLoginRegion(String lastLoginRegion) {
        this.lastLoginRegion = lastLoginRegion;
    }

    /** Keeps the stock accounts of the reply (407) by exchange type. */
    public void setStockholderQuery(StockholderQuery query) {
        stockAccounts = new HashMap<String, List<String>>();
        for (int i = 0; i < query.getRowCount(); i++) {
            query.setIndex(i);
            if (!stockAccounts.containsKey(query.getExchangeType())) {
                stockAccounts.put(query.getExchangeType(), new ArrayList<String>());
            }
            stockAccounts.get(query.getExchangeType()).add(query.getStockAccount());
            seatNos.put(query.getExchangeType() + "|" + query.getStockAccount(), query.getSeatNo());
        }
    }

    /** The first stock account: its exchange type and account, or nulls before they are loaded. */
    public String[] getStockAccountInfo() {
        for (Map.Entry<String, List<String>> entry : stockAccounts == null ? new HashMap<String, List<String>>().entrySet() : stockAccounts.entrySet()) {
            return new String[] {entry.getKey(), entry.getValue().get(0)};
        }
        return new String[2];
    }

    public void setRiskLevel(String riskLevel) {
        this.riskLevel = riskLevel;
    }

    public void setRiskLevelName(String riskLevelName) {
        this.riskLevelName = riskLevelName;
    }

    /** The seat of the stock account of the exchange type (407), or null. */
    public String getSeatNo(String exchangeType, String stockAccount) {
        return seatNos.get(exchangeType + "|" + stockAccount);
    }

    /** The seat of the index-th stock account of the exchange type (407), or null. */
    public String getSeatNo(String exchangeType, int index) {
        return getSeatNo(exchangeType, getStockAccount(exchangeType, index));
    }

    /** The seat that reports to the exchange for the seat: the counter keeps none other than the account's own. */
    public String getReportSeat(String exchangeType, String seatNo) {
        return seatNo;
    }

    /** The stock accounts in a table: exchange types in row 0, accounts in row 1; null until they are loaded. */
    public CharSequence[][] getStockAccounts() {
        if (stockAccounts == null) {
            return null;
        }
        List<CharSequence> types = new ArrayList<CharSequence>();
        List<CharSequence> accounts = new ArrayList<CharSequence>();
        for (Map.Entry<String, List<String>> entry : stockAccounts.entrySet()) {
            for (String account : entry.getValue()) {
                types.add(entry.getKey());
                accounts.add(account);
            }
        }
        return new CharSequence[][] {types.toArray(new CharSequence[0]), accounts.toArray(new CharSequence[0])};
    }

    /** The stock accounts by exchange type, or null until they are loaded. */
    public Map<String, List<String>> getStockAccountMap() {
        return stockAccounts;
    }

    /** The index-th stock account of the exchange type, or null when there is none. */
    public String getStockAccount(String exchangeType, int index) {
        List<String> accounts = stockAccounts == null ? null : stockAccounts.get(exchangeType);
        return accounts == null || index >= accounts.size() ? null : accounts.get(index);
    }

    /** A margin account's stocks that may be pledged (715) and its credit assets (705), once the margin menu got them. */
    public TradeQuery getGuaranteeStocks() {
        return guaranteeStocks;
    }

    public void setGuaranteeStocks(TradeQuery guaranteeStocks) {
        this.guaranteeStocks = guaranteeStocks;
    }

    public TradeQuery getCreditAssets() {
        return creditAssets;
    }

    public void setCreditAssets(TradeQuery creditAssets) {
        this.creditAssets = creditAssets;
    }

    /** The banks of the account, as the transfer screen loaded them. */
    public BankInfo[] getBankInfos() {
        return bankInfos;
    }

    public void setBankInfos(BankInfo[] bankInfos) {
        this.bankInfos = bankInfos;
    }

    public void setMixedAccountBankInfos(BankInfo[] bankInfos) {
        this.bankInfos = bankInfos;
    }
}
