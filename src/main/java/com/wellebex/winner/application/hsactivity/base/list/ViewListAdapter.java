/*
 * Lists rows copied out of a news index packet, each drawn by a TextView of the class given to the
 * constructor, made by reflection through its Context constructor. setData must run before the
 * list shows rows; until then the count is zero.
 */
package com.wellebex.winner.application.hsactivity.base.list;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.wellebex.armo.sdk.common.busi.macs.MacsStockInfoIndexPacket;

import java.util.ArrayList;
import java.util.List;

/** The rows of a news index, each a view of the given class (a TextView) showing its date and title. */
public class ViewListAdapter extends BaseAdapter {
    protected final Context context;
    private final Class<?> itemClass;
    protected final List<String[]> rows = new ArrayList<String[]>();

    public ViewListAdapter(Context context, Class<?> itemClass) {
        this.context = context;
        this.itemClass = itemClass;
    }

    /** Takes the first count articles of the packet (not the one past the page). */
    public void setData(MacsStockInfoIndexPacket packet, int count) {
        // Clearing first makes each call replace the rows; the packet must hold at least count
        // rows, and a count of zero or less leaves the list empty.
        rows.clear();
        for (int i = 0; i < count; i++) {
            packet.setIndex(i);
            rows.add(new String[] {packet.getDate(), packet.getTitle()});
        }
    }

    @Override
    public int getCount() {
        return rows.size();
    }

    @Override
    public Object getItem(int position) {
        return rows.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView item = (TextView) convertView;
        if (item == null) {
            try {
                // Only made when no view is given to reuse; the class needs a public constructor
                // taking a Context.
                item = (TextView) itemClass.getConstructor(Context.class).newInstance(context);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(itemClass + " is no item view", e);
            }
        }
        String[] row = rows.get(position);
        // Title first, then the date: a row with date D and title T reads "T  D".
        item.setText(row[1] + "  " + row[0]);
        return item;
    }
}
