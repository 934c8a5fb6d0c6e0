/*
 * Turns a list of functions into buttons on demand for HsNinecaseView, which calls the
 * package-private count and view methods from the same package.
 */
package com.wellebex.winner.application.widget;

import android.content.Context;
import android.view.View;
import android.widget.Button;

import com.wellebex.winner.model.FunctionItem;

import java.util.ArrayList;
import java.util.List;

/** Makes the tiles of a nine-case panel: a button per function, tagged with its page id. */
public class NinecaseAdapter {
    private final Context context;
    private List<FunctionItem> items = new ArrayList<FunctionItem>();
    private View.OnClickListener listener;

    public NinecaseAdapter(Context context) {
        this.context = context;
    }

    /**
     * Only stores the list; the panel shows it once the adapter is set on it again, since setting
     * the adapter is what rebuilds the tiles.
     */
    public void setItems(List<FunctionItem> items, View.OnClickListener listener) {
        this.items = items;
        this.listener = listener;
    }

    int getCount() {
        return items.size();
    }

    View getView(int position) {
        FunctionItem item = items.get(position);
        Button tile = new Button(context);
        tile.setText(item.getName());
        // The page id in the tag lets one shared click listener tell the tiles apart by reading
        // the clicked view's tag.
        tile.setTag(item.getPageId());
        tile.setOnClickListener(listener);
        return tile;
    }
}
