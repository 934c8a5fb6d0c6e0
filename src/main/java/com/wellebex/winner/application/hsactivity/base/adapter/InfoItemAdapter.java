/*
 * Shows the news index rows of ViewListAdapter with a colour and background set from outside, and
 * sends a tap on a row to the callback given with the data. Both are applied in getView, so a
 * change affects only rows drawn afterwards.
 */
package com.wellebex.winner.application.hsactivity.base.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.wellebex.armo.sdk.common.busi.macs.MacsStockInfoIndexPacket;
import com.wellebex.winner.application.hsactivity.base.list.ViewListAdapter;

/** The news rows with their own colour and background; a tap on a row goes to the callback. */
public class InfoItemAdapter<T extends TextView> extends ViewListAdapter {
    /** Hears a tap on an article. */
    public interface ItemCallback {
        void onItemClick(int position);
    }

    private int textColor;
    /**
     * A drawable resource id; 0, the default, makes setBackgroundResource clear the row's
     * background.
     */
    private int background;
    private ItemCallback callback;

    public InfoItemAdapter(Context context, Class<T> itemClass) {
        super(context, itemClass);
    }

    public void setItemTextColor(int color) {
        textColor = color;
    }

    public void setItemBackground(int drawableId) {
        background = drawableId;
    }

    public void setData(MacsStockInfoIndexPacket packet, int count, ItemCallback callback) {
        setData(packet, count);
        this.callback = callback;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        TextView item = (TextView) super.getView(position, convertView, parent);
        item.setTextColor(textColor);
        item.setBackgroundResource(background);
        // Set on every call, since a reused view still holds the listener of its earlier position.
        item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callback.onItemClick(position);
            }
        });
        return item;
    }
}
