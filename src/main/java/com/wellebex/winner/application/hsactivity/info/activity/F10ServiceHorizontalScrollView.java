/*
 * Builds a row of buttons, one per F10 chapter. Tapping one asks the hosting NewF10QuoteActivity
 * for that chapter's text, passing the chapter's file path, length and offset with the screen's
 * codeInfo, and the reply goes to the listener set here.
 */
package com.wellebex.winner.application.hsactivity.info.activity;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.wellebex.winner.advert.AsyncHandler;
import com.wellebex.winner.application.hsactivity.info.adapter.F10MenuItem;

import java.util.ArrayList;

/** The row of F10 chapters; a tap asks the chapter's text for the screen's security. */
public class F10ServiceHorizontalScrollView extends LinearLayout {
    private AsyncHandler netListener;

    public F10ServiceHorizontalScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setNetListener(AsyncHandler netListener) {
        this.netListener = netListener;
    }

    public void setItems(ArrayList<F10MenuItem> items) {
        // Drops the buttons of an earlier call, so each call replaces the row instead of adding to
        // it.
        removeAllViews();
        for (final F10MenuItem item : items) {
            Button chapter = new Button(getContext());
            chapter.setText(item.getTitle());
            chapter.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The view must live inside a NewF10QuoteActivity. The listener is read at tap
                    // time, so setNetListener may come after setItems.
                    NewF10QuoteActivity activity = (NewF10QuoteActivity) getContext();
                    activity.requestFileData(item.getFilePath(), item.getLength(), item.getOffset(), netListener, activity.codeInfo);
                }
            });
            addView(chapter);
        }
    }
}
