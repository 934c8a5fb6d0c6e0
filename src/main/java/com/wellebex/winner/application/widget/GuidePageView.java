package com.wellebex.winner.application.widget;

import android.content.Context;
import android.widget.ImageView;

/** One page of the first-run guide: its picture, filling the page. */
public class GuidePageView extends ImageView {
    public GuidePageView(Context context, int drawable) {
        super(context);
        setImageResource(drawable);
        setScaleType(ScaleType.FIT_XY);
    }
}
