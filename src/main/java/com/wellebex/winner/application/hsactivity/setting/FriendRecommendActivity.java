/*
 * Shows a phone field and a send button. The click listener receives this screen and the field,
 * and recommendHandler holds this screen so it can act on the server's reply. showResultMessage
 * moves the message onto the UI thread, so a network callback can call it.
 */
package com.wellebex.winner.application.hsactivity.setting;

import android.os.Bundle;
import android.widget.EditText;

import com.wellebex.stockwinner.fzzq.R;
import com.wellebex.winner.application.hsactivity.base.activity.AbstractActivity;

/** Recommends the app to a friend: an 11-digit phone goes to the server (function 20453). */
public class FriendRecommendActivity extends AbstractActivity {
    String recommendedPhone;
    final FriendRecommendHandler recommendHandler = new FriendRecommendHandler(this);

    @Override
    public void onCreateContent(Bundle savedInstanceState) {
        setContentView(R.layout.friend_recommend_activity);
        EditText phone = (EditText) findViewById(R.id.recommend_phone);
        findViewById(R.id.recommend_button).setOnClickListener(new FriendRecommendClickListener(this, phone));
    }

    @Override
    public CharSequence getActivityTitle() {
        return "推荐好友";
    }

    void showResultMessage(final String message) {
        // runOnUiThread runs at once on the UI thread and posts the task from any other thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                showMessage(message);
            }
        });
    }
}
