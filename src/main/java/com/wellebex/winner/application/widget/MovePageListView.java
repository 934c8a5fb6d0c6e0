package com.wellebex.winner.application.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ListView;

/**
 * A list that turns pages: a pull down past its top asks for the previous page, a pull up past
 * its bottom for the next one.
 */
public class MovePageListView extends ListView {
    private static final float PULL = 80;
    private OnPageTurnListener pageTurnListener;
    private float downY;

    public MovePageListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MovePageListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setOnPageTurnListener(OnPageTurnListener listener) {
        pageTurnListener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            downY = event.getY();
        } else if (event.getAction() == MotionEvent.ACTION_UP && pageTurnListener != null) {
            float pulled = event.getY() - downY;
            if (pulled > PULL && !canScrollVertically(-1)) {
                pageTurnListener.onPreviousPage();
            } else if (pulled < -PULL && !canScrollVertically(1)) {
                pageTurnListener.onNextPage();
            }
        }
        return super.onTouchEvent(event);
    }
}
