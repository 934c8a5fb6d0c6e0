package com.wellebex.winner.application.hsactivity.base.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.wellebex.armo.sdk.common.busi.trade.TradeQuery;
import com.wellebex.winner.application.hsactivity.trade.items.SixInfoViewIncome;

/** The rows of a trade query, each shown by a row view of the given class. */
public class ItemListAdapter<V extends SixInfoViewIncome> extends BaseAdapter {
    private final Context context;
    private final Class<V> rowType;
    private TradeQuery query;
    private View.OnClickListener buttonListener;
    private String buttonText;

    public ItemListAdapter(Context context, Class<V> rowType) {
        this.context = context;
        this.rowType = rowType;
    }

    public void setQuery(TradeQuery query) {
        this.query = query;
    }

    /** The rows of the query, each with a button of the text whose tap (tagged with the row) goes to the listener. */
    public void setDataWithButton(TradeQuery query, View.OnClickListener listener, String text) {
        buttonListener = listener;
        buttonText = text;
        setQuery(query);
    }

    @Override
    public int getCount() {
        return query == null ? 0 : query.getRowCount();
    }

    /** The query standing on the row. */
    @Override
    public Object getItem(int position) {
        query.setIndex(position);
        return query;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        V row;
        try {
            row = rowType.getConstructor(Context.class).newInstance(context);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        row.setPacket(query, position);
        if (buttonListener != null && row.getButton() != null) {
            row.getButton().setVisibility(View.VISIBLE);
            row.getButton().setText(buttonText);
            row.getButton().setTag(position);
            row.getButton().setOnClickListener(buttonListener);
        }
        return row;
    }
}
