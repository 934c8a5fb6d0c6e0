package com.wellebex.winner.application.hsactivity.home.components;

import android.graphics.Color;
import android.os.Handler;
import android.util.TypedValue;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.stockwinner.fzzq.R;
import com.wellebex.winner.application.hsactivity.home.HomeConfigActivity;

/**
 * A module of the native home: a titled section whose rows the module fills. Replies and pushes
 * that reach the home's handler are handed to every module.
 */
public abstract class HomeComponent {
    protected final HomeConfigActivity activity;
    protected final Handler handler;
    protected LinearLayout rows;
    private final String title;

    protected HomeComponent(HomeConfigActivity activity, Handler handler, String title) {
        this.activity = activity;
        this.handler = handler;
        this.title = title;
    }

    public void attach(ViewGroup container) {
        LinearLayout section = new LinearLayout(activity);
        section.setOrientation(LinearLayout.VERTICAL);
        section.setPadding(16, 8, 16, 8);
        TextView header = new TextView(activity);
        header.setText(title);
        header.setTextColor(activity.getResources().getColor(R.color.title_background));
        header.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        section.addView(header);
        rows = new LinearLayout(activity);
        rows.setOrientation(LinearLayout.VERTICAL);
        section.addView(rows);
        container.addView(section);
    }

    /** Adds a row of up to three texts; the last one takes the colour. */
    protected TextView addRow(String first, String second, String third, int color) {
        LinearLayout row = new LinearLayout(activity);
        TextView last = null;
        for (String text : new String[] {first, second, third}) {
            if (text != null) {
                last = new TextView(activity);
                last.setText(text);
                last.setTextColor(Color.BLACK);
                last.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                row.addView(last, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
            }
        }
        last.setTextColor(color);
        rows.addView(row);
        return last;
    }

    public void load() {
    }

    public void resume() {
    }

    public void pause() {
    }

    /** A reply or push that reached the home. */
    public void onEvent(INetworkEvent event) {
    }

}
