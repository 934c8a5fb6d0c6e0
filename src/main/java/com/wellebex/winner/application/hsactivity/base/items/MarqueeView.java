/*
 * A single-line text view that scrolls, without end, the first entry of each message MessageCenter
 * holds, joined by four spaces.
 */
package com.wellebex.winner.application.hsactivity.base.items;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.TextView;

import com.wellebex.winner.application.hsactivity.message.MessageCenter;

/** One line that scrolls the titles of the latest messages. */
public class MarqueeView extends TextView {
    public MarqueeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setSingleLine(true);
        setEllipsize(TextUtils.TruncateAt.MARQUEE);
        // -1 repeats the marquee indefinitely.
        setMarqueeRepeatLimit(-1);
    }

    public void bind(Activity activity) {
        StringBuilder text = new StringBuilder();
        for (String[] message : MessageCenter.getMessages()) {
            text.append(text.length() > 0 ? "    " : "").append(message[0]);
        }
        setText(text);
        // A TextView's marquee runs only while it is selected or focused.
        setSelected(true);
    }
}
