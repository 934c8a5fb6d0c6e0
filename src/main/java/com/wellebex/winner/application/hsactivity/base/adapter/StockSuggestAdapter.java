package com.wellebex.winner.application.hsactivity.base.adapter;

import android.content.Context;
import android.widget.ArrayAdapter;

import com.wellebex.armo.quote.StockInfo;

import java.util.Map;

/** The securities a code lookup found, offered under a code field as "code-name". */
public class StockSuggestAdapter extends ArrayAdapter<String> {
    /** The names are "code-name" of the securities, in the order of the lookup's rows. */
    public StockSuggestAdapter(Context context, Map<String, StockInfo> stocks, String[] names) {
        super(context, android.R.layout.simple_dropdown_item_1line, names);
    }
}
