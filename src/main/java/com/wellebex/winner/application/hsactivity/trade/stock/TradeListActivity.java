package com.wellebex.winner.application.hsactivity.trade.stock;

import android.app.AlertDialog;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.wellebex.armo.sdk.common.busi.trade.TradeQuery;
import com.wellebex.stockwinner.fzzq.R;
import com.wellebex.winner.application.hsactivity.base.adapter.ItemListAdapter;
import com.wellebex.winner.application.hsactivity.trade.base.abstractclass.TradeAbstractListActivity;
import com.wellebex.winner.application.hsactivity.trade.items.SixInfoViewIncome;

import java.lang.reflect.ParameterizedType;

/**
 * A trade query listed in rows of the view V, whose action button (withdraw, sign, ...) carries the
 * row's position as its tag; getButtonClickListener acts on it.
 */
public abstract class TradeListActivity<V extends SixInfoViewIncome> extends TradeAbstractListActivity {
    {
        itemButtonEnabled = true;
    }
    /** The page whose screen shares this list, queried again after an action. */
    protected String linkedActivityId;
    /** Whether the list is queried again when the screen comes back. */
    protected boolean needRefresh;

    @Override
    public void onCreateContent(Bundle savedInstanceState) {
        if (findViewById(android.R.id.list) == null) {
            setContentView(R.layout.trade_withdraw_activity);
        }
        super.onCreateContent(savedInstanceState);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (needRefresh && tradeQuery != null) {
            requestData();
        }
    }

    /** The host that shows another page in this one's place, when it is in one. */
    protected PageSwitcher pageSwitcher;
    /** The list's summary lines, when its layout has them. */
    protected TextView[] summaryViews = new TextView[3];

    /** The class of the rows: the screen's V. */
    @SuppressWarnings("unchecked")
    protected Class<V> getItemViewClass() {
        return (Class<V>) ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0];
    }

    /** Asks to confirm the action with the screen's message and listeners. */
    public void confirmAction(String message) {
        dialogMessage = message;
        new AlertDialog.Builder(this).setTitle(getDialogTitle()).setMessage(message)
                .setPositiveButton(android.R.string.ok, getPositiveListener())
                .setNegativeButton(android.R.string.cancel, getCancelListener()).show();
    }

    @Override
    public void showQueryResult(TradeQuery query) {
        if (query.getRowCount() == 0) {
            super.showQueryResult(query);
            return;
        }
        ItemListAdapter<V> rows = new ItemListAdapter<V>(this, getItemViewClass()) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                SixInfoViewIncome row = (SixInfoViewIncome) super.getView(position, convertView, parent);
                Button button = row.getButton();
                if (button != null) {
                    button.setVisibility(itemButtonEnabled && position >= titleRows && getButtonClickListener() != null ? View.VISIBLE : View.GONE);
                    button.setText(getActionName());
                    button.setTag(position);
                    button.setOnClickListener(getButtonClickListener());
                }
                return row;
            }
        };
        rows.setQuery(query);
        updateAdapter(rows);
        onPostQuery(query);
    }

    /** After the rows are listed. */
    protected void onPostQuery(TradeQuery query) {
    }

    /** The first rows of the query that are its titles, shown without the button. */
    private int titleRows;

    /** Style 5: the query's first two rows are its titles. */
    protected void setListStyle(int style) {
        titleRows = style == 5 ? 2 : 0;
        if (getListView().getAdapter() instanceof android.widget.BaseAdapter) {
            ((android.widget.BaseAdapter) getListView().getAdapter()).notifyDataSetChanged();
        }
    }
}
