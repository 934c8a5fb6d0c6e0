package com.wellebex.winner.application.hsactivity.trade.base.callback;

/** A view of a trade screen that shows what the account may still use, asked again on demand. */
public interface TradeViewCallback {
    void applyVisibility(int visibility);

    /** Asks the amounts again; true when the query went out. */
    boolean queryEnableAmount();
}
