package com.wellebex.winner.application.hsactivity.base.items;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import java.util.HashMap;
import java.util.Map;

/** A dialog of a view of the screen's under its title, above a row of buttons that close it. */
public class TradeAlertDialog extends Dialog {
    private final ScrollView content;
    private final LinearLayout buttons;
    private final Map<Integer, Button> buttonMap = new HashMap<Integer, Button>();

    public TradeAlertDialog(Context context) {
        super(context);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        content = new ScrollView(context);
        buttons = new LinearLayout(context);
        root.addView(content, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        root.addView(buttons);
        super.setContentView(root);
    }

    /** The view goes between the title and the buttons. */
    @Override
    public void setContentView(View view) {
        content.removeAllViews();
        content.addView(view);
    }

    /** The button of the kind (DialogInterface.BUTTON_*): it tells the listener, when there is one, and closes. */
    public void setButton(final int whichButton, String text, final OnClickListener listener) {
        Button button = buttonMap.get(whichButton);
        if (button == null) {
            button = new Button(getContext());
            buttons.addView(button, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
            buttonMap.put(whichButton, button);
        }
        button.setText(text);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onClick(TradeAlertDialog.this, whichButton);
                }
                dismiss();
            }
        });
    }

    public Button getButton(int whichButton) {
        return buttonMap.get(whichButton);
    }
}
