package com.wellebex.winner.application.items;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

/** A text of two lines that a tap shows whole, and a second tap folds again. */
public class HsExpandTextView extends TextView implements View.OnClickListener {
    private static final int FOLDED_LINES = 2;

    public HsExpandTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setMaxLines(FOLDED_LINES);
        setOnClickListener(this);
    }

    public void setContent(String content) {
        setText(content);
    }

    @Override
    public void onClick(View view) {
        setMaxLines(getMaxLines() == FOLDED_LINES ? Integer.MAX_VALUE : FOLDED_LINES);
    }
}
