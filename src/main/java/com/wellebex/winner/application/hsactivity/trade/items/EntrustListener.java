package com.wellebex.winner.application.hsactivity.trade.items;

import com.wellebex.winner.application.hsactivity.trade.base.model.EntrustViewAction;

/** Hears what an order form asks. */
public interface EntrustListener {
    void onAction(EntrustViewAction action);
}
