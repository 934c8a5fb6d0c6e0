package com.wellebex.winner.application.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

/** A row of tabs, each showing one view of the screen (by id) and hiding the others. */
public class HsTabView extends LinearLayout {
    private final List<Button> tabs = new ArrayList<Button>();
    private final List<Integer> viewIds = new ArrayList<Integer>();
    private TabChangedListener listener;

    public HsTabView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void addTab(String name, int viewId) {
        final Button tab = new Button(getContext());
        tab.setText(name);
        tab.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                setCurrentTab(tabs.indexOf(tab));
            }
        });
        tabs.add(tab);
        viewIds.add(viewId);
        addView(tab, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
    }

    /** A tab named by a string resource. */
    public void addTab(int nameResId, int viewId) {
        addTab(getResources().getString(nameResId), viewId);
    }

    /** Shows the tab's view (tabs may share one) and tells the listener. */
    public void setCurrentTab(int index) {
        for (int i = 0; i < tabs.size(); i++) {
            tabs.get(i).setSelected(i == index);
            View page = getRootView().findViewById(viewIds.get(i));
            if (page != null) {
                page.setVisibility(viewIds.get(i).equals(viewIds.get(index)) ? View.VISIBLE : View.GONE);
            }
        }
        if (listener != null) {
            listener.onTabChanged(index);
        }
    }

    public void setOnTabChangedListener(TabChangedListener listener) {
        this.listener = listener;
    }

    /** Hides the row of tabs (one tab needs none). */
    public void hideTabs() {
        setVisibility(View.GONE);
    }

    /** The height of the tabs, in dp. */
    public void setTabHeight(int dp) {
        int px = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());
        for (Button tab : tabs) {
            tab.setMinHeight(px);
        }
    }

    public void hideTab(int index) {
        tabs.get(index).setVisibility(View.GONE);
    }
}
