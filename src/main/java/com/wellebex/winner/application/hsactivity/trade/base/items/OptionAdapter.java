package com.wellebex.winner.application.hsactivity.trade.base.items;

import android.widget.BaseAdapter;

import com.wellebex.armo.sdk.common.busi.trade.TradeQuery;

/** The rows of a table page that a business shows its own way. */
public abstract class OptionAdapter extends BaseAdapter {
    /** The rows to show. */
    public abstract void setQuery(TradeQuery query);
}
