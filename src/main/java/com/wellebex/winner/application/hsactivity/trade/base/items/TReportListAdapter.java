package com.wellebex.winner.application.hsactivity.trade.base.items;

import android.content.Context;
import android.widget.BaseAdapter;

import com.wellebex.winner.application.hsactivity.trade.base.model.EntrustLegItem;
import com.wellebex.winner.model.EntrustOrder;

import java.util.List;

/** The strikes of a T-quote; a tap on a leg goes to the option click listener. */
public abstract class TReportListAdapter extends BaseAdapter {
    /** Hears a tap on the call or put of a strike. */
    public interface OptionClickListener {
        void onOptionClick(EntrustOrder option);
    }

    protected final Context context;
    protected List<EntrustLegItem> items;
    public OptionClickListener optionClickListener;

    public TReportListAdapter(Context context) {
        this.context = context;
    }

    public void setItems(List<EntrustLegItem> items) {
        this.items = items;
    }

    @Override
    public int getCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }
}
