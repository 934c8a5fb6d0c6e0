package com.wellebex.winner.application.trade;

import com.wellebex.winner.model.LoginInfo;

import java.util.ArrayList;
import java.util.List;

/** The trade accounts logged in during this run. */
public class TradeManager {
    private final List<Object> accounts = new ArrayList<Object>();

    public List<Object> getAccounts() {
        return accounts;
    }

    public boolean isLoggedIn() {
        return !accounts.isEmpty();
    }

    /** The login in use: the last one made, or null. */
    public LoginInfo getCurrentSession() {
        for (int i = accounts.size() - 1; i >= 0; i--) {
            if (accounts.get(i) instanceof LoginInfo) {
                return (LoginInfo) accounts.get(i);
            }
        }
        return null;
    }

    public void logout() {
        accounts.clear();
    }
}
