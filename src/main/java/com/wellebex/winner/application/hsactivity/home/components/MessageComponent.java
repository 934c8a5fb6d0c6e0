/*
 * Redraws the message rows from the message center on load, on resume, and on every event the home
 * hands it, of any kind. At most five messages are shown, each as its first and third fields. An
 * empty list shows a placeholder.
 */
package com.wellebex.winner.application.hsactivity.home.components;

import android.graphics.Color;
import android.os.Handler;

import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.winner.application.hsactivity.home.HomeConfigActivity;
import com.wellebex.winner.application.hsactivity.message.MessageCenter;

import java.util.List;

/** The latest messages of the message service. */
public class MessageComponent extends HomeComponent {
    /**
     * The most rows shown at once.
     */
    private static final int SHOWN = 5;

    public MessageComponent(HomeConfigActivity activity, Handler handler) {
        super(activity, handler, "消息");
    }

    private void show() {
        // show runs on every event, so the old rows are cleared first.
        rows.removeAllViews();
        List<String[]> messages = MessageCenter.getMessages();
        // Math.min keeps subList within range: with 3 messages this takes subList(0, 3). The
        // middle slot is null, so the third field is the one coloured gray.
        for (String[] message : messages.subList(0, Math.min(SHOWN, messages.size()))) {
            addRow(message[0], null, message[2], Color.GRAY);
        }
        if (messages.isEmpty()) {
            addRow("暂无消息", null, null, Color.GRAY);
        }
    }

    @Override
    public void load() {
        show();
    }

    @Override
    public void resume() {
        show();
    }

    /** Any reply or notice may follow new messages, which come in before it. */
    @Override
    public void onEvent(INetworkEvent event) {
        show();
    }
}
