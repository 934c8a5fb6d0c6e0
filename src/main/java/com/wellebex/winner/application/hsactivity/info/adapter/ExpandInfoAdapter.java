/*
 * Rows show the title and send date, then the summary on a second line, read from an
 * InfoIndexQuery.
 */
package com.wellebex.winner.application.hsactivity.info.adapter;

import android.content.Context;
import android.widget.TextView;

import com.wellebex.armo.sdk.common.busi.info.InfoIndexQuery;

/** The articles of a column's index with their summaries. */
public class ExpandInfoAdapter extends ColligateInfoAdapter {
    public ExpandInfoAdapter(Context context, Class<? extends TextView> itemClass) {
        super(context, itemClass);
    }

    @Override
    protected String rowText() {
        // setPacket must have been given an InfoIndexQuery, or this cast fails.
        InfoIndexQuery index = (InfoIndexQuery) packet;
        return index.getTitle() + "  " + index.getSendDate() + "\n" + index.getSummary();
    }
}
