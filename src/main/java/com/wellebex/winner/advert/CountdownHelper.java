package com.wellebex.winner.advert;

import android.os.CountDownTimer;
import android.widget.Button;

/** Disables a button for some seconds, showing the seconds left on it. */
public class CountdownHelper {
    public static void startCountdown(final Button button, int seconds, final boolean restoreText) {
        final CharSequence text = button.getText();
        button.setEnabled(false);
        new CountDownTimer(seconds * 1000L, 1000) {
            @Override
            public void onTick(long millisLeft) {
                button.setText((millisLeft + 999) / 1000 + "秒");
            }

            @Override
            public void onFinish() {
                if (restoreText) {
                    button.setText(text);
                }
                button.setEnabled(true);
            }
        }.start();
    }
}
