package com.wellebex.winner;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * Plays the host's part for a run of the app under Robolectric: runs the main looper, and
 * creates each activity the app starts, as Android would.
 */
public class AppDriver {
    public Activity current;

    public AppDriver(Activity first) {
        current = first;
    }

    public static AppDriver start(Class<? extends Activity> launcher, Intent intent) {
        return new AppDriver(Robolectric.buildActivity(launcher, intent).setup().get());
    }

    /** Runs until the screen in front is of the class, a dialog is up, or the time is over. */
    public Activity runUntil(Class<? extends Activity> screen, long millis) throws Exception {
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            follow();
            Dialog dialog = ShadowAlertDialog.getLatestAlertDialog();
            if ((screen != null && screen.isInstance(current)) || (dialog != null && dialog.isShowing())) {
                return current;
            }
            Thread.sleep(20);
        }
        return current;
    }

    /** Runs until the screen in front shows the text, or the time is over. */
    public boolean waitForText(String text, long millis) throws Exception {
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            follow();
            if (texts().contains(text)) {
                return true;
            }
            Thread.sleep(20);
        }
        return false;
    }

    /** Creates the activities started so far; the last one comes to the front. */
    @SuppressWarnings("unchecked")
    public void follow() throws ClassNotFoundException {
        Intent next;
        while ((next = shadowOf(current).getNextStartedActivity()) != null) {
            if (next.getComponent() == null) {
                continue;
            }
            Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(next.getComponent().getClassName());
            current = Robolectric.buildActivity(type, next).setup().get();
        }
    }

    /** The texts of the visible views of the screen in front. */
    public List<String> texts() {
        List<String> texts = new ArrayList<String>();
        collect(current.getWindow().getDecorView(), texts);
        return texts;
    }

    public static List<String> texts(View root) {
        List<String> texts = new ArrayList<String>();
        collect(root, texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
