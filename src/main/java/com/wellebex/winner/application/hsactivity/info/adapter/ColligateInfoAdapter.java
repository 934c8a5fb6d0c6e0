/*
 * Lists the rows of a server packet. Each row is a newly made TextView of the given class, showing
 * the text that rowText builds; subclasses change only rowText. The packet acts as a cursor, so
 * getItem and getView move its row with setIndex before reading.
 */
package com.wellebex.winner.application.hsactivity.info.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.wellebex.armo.sdk.common.busi.info.InfoServiceNoContentPacket;

/** The articles of a packet, a row of the given class (a TextView) each: title and date. */
public class ColligateInfoAdapter extends BaseAdapter {
    protected final Context context;
    private final Class<? extends TextView> itemClass;
    /**
     * Null until setPacket is called, and the list stays empty until then.
     */
    protected InfoServiceNoContentPacket packet;
    private int textColor = 0xFF333333;
    private int itemBackgroundColor;

    public ColligateInfoAdapter(Context context, Class<? extends TextView> itemClass) {
        this.context = context;
        this.itemClass = itemClass;
    }

    public void setPacket(InfoServiceNoContentPacket packet) {
        this.packet = packet;
    }

    public void setTextColor(int color) {
        textColor = color;
    }

    public void setItemBackgroundColor(int color) {
        itemBackgroundColor = color;
    }

    @Override
    public int getCount() {
        return packet == null ? 0 : packet.getRowCount();
    }

    @Override
    public Object getItem(int position) {
        // Returns the shared packet itself, so callers must read its fields before another getItem
        // or getView moves the row.
        packet.setIndex(position);
        return packet;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /** The text of the row the packet stands on. */
    protected String rowText() {
        return packet.getTitle() + "  " + packet.getDate();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView row;
        try {
            // The class needs a public constructor taking only a Context. A new row is made on
            // each call, and convertView is not reused.
            row = itemClass.getConstructor(Context.class).newInstance(context);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(itemClass + " is no row view", e);
        }
        packet.setIndex(position);
        row.setText(rowText());
        row.setTextColor(textColor);
        // 0 leaves the row's own background.
        if (itemBackgroundColor != 0) {
            row.setBackgroundColor(itemBackgroundColor);
        }
        return row;
    }
}
