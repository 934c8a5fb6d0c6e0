package com.wellebex.winner.model;

/** A trade login: the kind of account it is (1 normal, 2 futures, 3 margin, 4 options). */
public class LoginInfo {
    private final int accountType;

    public LoginInfo(int accountType) {
        this.accountType = accountType;
    }

    public boolean isNormalAccount() {
        return accountType == 1;
    }
}
