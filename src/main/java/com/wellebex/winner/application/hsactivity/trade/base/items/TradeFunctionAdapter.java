/*
 * Backs a list of trade menu items and builds each row as a padded TextView showing the item's
 * title. When StockNameResolver finds a page for the item's id and that page has a nonzero icon,
 * the icon is placed on the left.
 */
package com.wellebex.winner.application.hsactivity.trade.base.items;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.wellebex.winner.application.navigation.StockNameResolver;
import com.wellebex.winner.model.menu.TradeMenuItem;
import com.wellebex.winner.model.navigation.NavigationItem;

import java.util.ArrayList;
import java.util.List;

/** The rows of a list of trade functions: each entry's title, with the icon its page has. */
public class TradeFunctionAdapter extends BaseAdapter {
    private final Context context;
    private List<TradeMenuItem> items = new ArrayList<TradeMenuItem>();

    public TradeFunctionAdapter(Context context) {
        this.context = context;
    }

    public void setItems(List<TradeMenuItem> items) {
        // Null becomes an empty list, so getCount and getView never see a null list.
        this.items = items == null ? new ArrayList<TradeMenuItem>() : items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Makes a new TextView on each call; convertView is not reused.
        TextView row = new TextView(context);
        row.setPadding(16, 24, 16, 24);
        row.setText(items.get(position).getTitle());
        NavigationItem page = StockNameResolver.getInstance().findPage(items.get(position).getId());
        // An icon of 0 is skipped, so the row shows only text.
        if (page != null && page.getIcon() != 0) {
            row.setCompoundDrawablesWithIntrinsicBounds(page.getIcon(), 0, 0, 0);
        }
        return row;
    }
}
