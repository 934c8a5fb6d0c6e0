package com.wellebex.winner.application.hsactivity.trade.stock;

import android.widget.TextView;

import com.wellebex.armo.sdk.common.busi.trade.TradeQuery;
import com.wellebex.winner.application.hsactivity.base.adapter.ItemListAdapter;
import com.wellebex.winner.application.hsactivity.trade.base.abstractclass.TradeAbstractListActivity;
import com.wellebex.winner.application.hsactivity.trade.items.SixInfoViewIncome;

import java.lang.reflect.ParameterizedType;

/**
 * A new-share query listed in rows of the view T under three column titles (titleViews), each of the
 * short titles of the two fields that the rows' cell below shows.
 */
public abstract class NewStockTradeListActivity<T extends SixInfoViewIncome> extends TradeAbstractListActivity {
    protected final TextView[] titleViews = new TextView[3];

    @SuppressWarnings("unchecked")
    @Override
    public void showQueryResult(TradeQuery query) {
        if (query.getRowCount() == 0) {
            super.showQueryResult(query);
            return;
        }
        int[] indexes = query.getListIndexs();
        for (int i = 0; i < titleViews.length; i++) {
            if (titleViews[i] != null) {
                titleViews[i].setText((2 * i < indexes.length ? query.getShortTitle(indexes[2 * i]) : "")
                        + (2 * i + 1 < indexes.length ? "/" + query.getShortTitle(indexes[2 * i + 1]) : ""));
            }
        }
        ItemListAdapter<T> rows = new ItemListAdapter<T>(this,
                (Class<T>) ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0]);
        rows.setQuery(query);
        updateAdapter(rows);
    }
}
