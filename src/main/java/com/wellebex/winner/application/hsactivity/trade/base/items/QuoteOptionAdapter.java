/*
 * Wraps an ItemListAdapter of SixInfoViewIncome rows and forwards the query, count, items and
 * views to it, enabling rows only while the mode is 0.
 */
package com.wellebex.winner.application.hsactivity.trade.base.items;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.wellebex.armo.sdk.common.busi.trade.TradeQuery;
import com.wellebex.winner.application.hsactivity.base.adapter.ItemListAdapter;
import com.wellebex.winner.application.hsactivity.trade.items.SixInfoViewIncome;

/** The intention quotes, a row each; in mode 0 a tap on a row trades against the quote. */
public class QuoteOptionAdapter extends OptionAdapter {
    private final ItemListAdapter<SixInfoViewIncome> rows;
    /**
     * Starts at 0, so rows are enabled until setMode sets another value.
     */
    private int mode;

    public QuoteOptionAdapter(Context context) {
        rows = new ItemListAdapter<SixInfoViewIncome>(context, SixInfoViewIncome.class);
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    @Override
    public boolean isEnabled(int position) {
        // Any mode other than 0 disables every row, so a list does not deliver taps on them.
        return mode == 0;
    }

    @Override
    public void setQuery(TradeQuery query) {
        rows.setQuery(query);
    }

    @Override
    public int getCount() {
        return rows.getCount();
    }

    @Override
    public Object getItem(int position) {
        return rows.getItem(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so the third row has id 2.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return rows.getView(position, convertView, parent);
    }
}
