/*
 * Holds a random four-digit code, draws it in black on light gray, and replaces it on each
 * invalidate call, so getCode matches the digits on screen only until the next invalidate.
 */
package com.wellebex.winner.application.hsactivity.trade.base.items;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import java.util.Random;

/** The captcha of the trade login: four digits drawn on the view; invalidate() draws new ones. */
public class ImageAffix extends View {
    private final Random random = new Random();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private String code;

    public ImageAffix(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextSize(40);
        paint.setColor(Color.BLACK);
        newCode();
    }

    private void newCode() {
        // nextInt(10000) gives 0 to 9999, and %04d pads the result, so 42 becomes 0042.
        code = String.format("%04d", random.nextInt(10000));
    }

    public String getCode() {
        return code;
    }

    @Override
    public void invalidate() {
        // code is null only before the constructor's first newCode, and no code is made at that
        // point.
        if (code != null) {
            newCode();
        }
        super.invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawColor(Color.LTGRAY);
        canvas.drawText(code, 10, getHeight() / 2 + 15, paint);
    }
}
