/*
 * Starts StandInServer on a fixed port, launches SplashActivity through AppDriver and lets the app
 * run until its front screen settles or a dialog appears, then prints that screen's class and
 * visible texts. The only output is printed lines; nothing is asserted.
 */
package com.wellebex.winner;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;

import com.wellebex.winner.application.base.WinnerApplication;
import com.wellebex.winner.application.hsactivity.splash.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import standin.StandInServer;

/**
 * The start command (see README): starts the stand-in server on the port of the shipped site
 * list, launches SplashActivity as Android would, follows the screens the app opens and prints
 * the screen reached with its visible texts.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
    @Test
    public void start() throws Exception {
        // Port 7002 is fixed so that the app's shipped site list reaches this server without the
        // registeredDevice setup that the other tests use.
        StandInServer server = StandInServer.fromProject().start(7002);
        shadowOf(WinnerApplication.getInstance()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        try {
            AppDriver driver = AppDriver.start(SplashActivity.class, null);
            Activity screen = driver.current;
            long settled = System.currentTimeMillis();
            // The loop ends once the front screen has stayed the same for 3 seconds. With a null
            // class, runUntil returns early only when a dialog shows, so each pass otherwise runs
            // about 500 ms and the clock restarts whenever a new screen comes to the front.
            while (System.currentTimeMillis() - settled < 3000) {
                Activity next = driver.runUntil(null, 500);
                if (next != screen) {
                    screen = next;
                    settled = System.currentTimeMillis();
                }
                AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
                if (dialog != null && dialog.isShowing()) {
                    System.out.println("Dialog: " + shadowOf(dialog).getTitle() + " - " + shadowOf(dialog).getMessage());
                    break;
                }
            }
            System.out.println("Screen: " + screen.getClass().getSimpleName());
            for (String text : driver.texts()) {
                System.out.println("  " + text);
            }
        } finally {
            // Stopping in finally frees port 7002 even when the run throws.
            server.stop();
        }
    }
}
