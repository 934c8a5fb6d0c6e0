package android.support.v4.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

/**
 * A stand-in for the support library's PagerTabStrip, which the served support-v4 (r7) does not hold: the title strip
 * of r7 with the members the app calls; the current page's title underlined in the indicator colour, and with the full
 * underline a thin line under the whole strip.
 */
public class PagerTabStrip extends PagerTitleStrip {
    private final Paint paint = new Paint();
    private int indicatorColor = 0xff33b5e5;
    private boolean drawFullUnderline = true;

    public PagerTabStrip(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
    }

    public void setTabIndicatorColor(int color) {
        indicatorColor = color;
        invalidate();
    }

    public void setDrawFullUnderline(boolean drawFull) {
        drawFullUnderline = drawFull;
        invalidate();
    }

    /** The colour of the titles. */
    public void setTextColor(int color) {
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i) instanceof TextView) {
                ((TextView) getChildAt(i)).setTextColor(color);
            }
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        paint.setColor(indicatorColor);
        if (drawFullUnderline) {
            canvas.drawRect(0, getHeight() - 1, getWidth(), getHeight(), paint);
        }
        if (getChildCount() > 1) {
            View current = getChildAt(1);
            canvas.drawRect(current.getLeft(), getHeight() - 6, current.getRight(), getHeight(), paint);
        }
    }
}
