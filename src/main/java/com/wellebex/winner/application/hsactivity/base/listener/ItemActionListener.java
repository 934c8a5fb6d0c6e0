package com.wellebex.winner.application.hsactivity.base.listener;

import android.view.View;

import com.wellebex.winner.model.TradeItem;

/** Hears a tap on a menu entry. */
public interface ItemActionListener {
    void onItemAction(TradeItem item, View view);
}
