/*
 * Pairs a display name with a code for one account choice of a login activity; callers read the
 * value back through getCode.
 */
package com.wellebex.winner.application.hsactivity.trade.base.activity;

public class AccountOption {
    final LoginActivity activity;
    private String name;
    private String code;

    public AccountOption(LoginActivity activity, String name, String code) {
        this.activity = activity;
        this.name = name;
        this.code = code;
    }

    public String getName() {
        return this.name;
    }

    public String getCode() {
        return this.code;
    }

    /**
     * Returns only the name, so any list widget that renders items with toString shows the name
     * and not the code.
     */
    @Override
    public String toString() {
        return this.name;
    }
}
