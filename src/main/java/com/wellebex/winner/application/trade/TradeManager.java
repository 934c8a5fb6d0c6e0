package com.wellebex.winner.application.trade;

import java.util.ArrayList;
import java.util.List;

/** The trade accounts logged in during this run. */
public class TradeManager {
    private final List<Object> accounts = new ArrayList<Object>();

    public List<Object> getAccounts() {
        return accounts;
    }

    public void logout() {
        accounts.clear();
    }
}
