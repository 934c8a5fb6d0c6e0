/*
 * Shows tabs as equal-width text cells and paints each one from two sets of three backgrounds,
 * chosen by whether it is selected and whether it sits first, last or between. Backgrounds are
 * applied only by refreshTabs, which select calls, so setting them or adding tabs repaints nothing
 * until then.
 */
package com.wellebex.winner.application.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/** A row of tabs; the selected one gets its own background, and the listener hears of a change. */
public class HsTabView4NinePatch extends LinearLayout {
    private final List<TextView> tabs = new ArrayList<TextView>();
    /**
     * Indexed 0 for the first tab, 1 for middle ones and 2 for the last; an entry of 0 means no
     * resource and leaves that tab's background as it is.
     */
    private final int[] backgrounds = new int[3];
    private final int[] selectedBackgrounds = new int[3];
    private TabSelectListener listener;
    /**
     * Starts at 0, so the first tab paints as selected before any call to select.
     */
    private int selected;

    public HsTabView4NinePatch(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void addTab(String name, float textSizeSp, int textColor) {
        final TextView tab = new TextView(getContext());
        tab.setText(name);
        tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSizeSp);
        tab.setTextColor(textColor);
        tab.setGravity(Gravity.CENTER);
        // This padding is in pixels, not dp.
        tab.setPadding(8, 12, 8, 12);
        tab.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                select(tabs.indexOf(tab));
            }
        });
        tabs.add(tab);
        addView(tab, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
    }

    public int getTabCount() {
        return tabs.size();
    }

    /** Backgrounds of the first, middle and last tab. */
    public void setTabBackgrounds(int first, int middle, int last) {
        backgrounds[0] = first;
        backgrounds[1] = middle;
        backgrounds[2] = last;
    }

    public void setSelectedTabBackgrounds(int first, int middle, int last) {
        selectedBackgrounds[0] = first;
        selectedBackgrounds[1] = middle;
        selectedBackgrounds[2] = last;
    }

    public void setTabTextColor(int color) {
        for (TextView tab : tabs) {
            tab.setTextColor(color);
        }
    }

    public void setTabSelectListener(TabSelectListener listener) {
        this.listener = listener;
    }

    /**
     * The position is not checked, and the listener hears it even when it is unchanged; a position
     * out of range marks no tab.
     */
    public void select(int position) {
        selected = position;
        refreshTabs();
        if (listener != null) {
            listener.onPageSelected(position);
        }
    }

    public void refreshTabs() {
        for (int i = 0; i < tabs.size(); i++) {
            // The first-tab test comes first, so a lone tab takes the first backgrounds; two tabs
            // take the first and last ones, and with five tabs, tabs 1 to 3 take the middle ones.
            int place = i == 0 ? 0 : i == tabs.size() - 1 ? 2 : 1;
            int background = i == selected ? selectedBackgrounds[place] : backgrounds[place];
            if (background != 0) {
                tabs.get(i).setBackgroundResource(background);
            }
        }
    }
}
