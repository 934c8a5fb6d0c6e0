package com.wellebex.winner.advert;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Base64;
import android.util.Log;
import android.widget.Toast;

import com.wellebex.stockwinner.fzzq.R;
import com.wellebex.winner.application.base.BackgroundService;
import com.wellebex.winner.application.base.WinnerApplication;
import com.wellebex.winner.application.hsactivity.splash.SplashActivity;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.Date;

/** Text helpers used across the app. */
public class StringUtils {
    public static boolean isEmpty(CharSequence text) {
        return text == null || text.length() == 0;
    }

    public static boolean isNullOrEmpty(String text) {
        return text == null || text.length() == 0;
    }

    public static boolean isBlank(String text) {
        return text == null || text.trim().length() == 0;
    }

    /** The client key of the SDK and HTTPS connections; the app ships none. */
    public static byte[] getKeyBytes() {
        return null;
    }

    /** The SDK licence; the app ships none. */
    public static byte[] getLicenseBytes() {
        return null;
    }

    /**
     * Compares dotted version numbers part by part: positive when a is newer than b. A missing or
     * non-numeric part counts as 0.
     */
    public static int compareVersion(String a, String b) {
        String[] left = a == null ? new String[0] : a.split("\\.");
        String[] right = b == null ? new String[0] : b.split("\\.");
        for (int i = 0; i < Math.max(left.length, right.length); i++) {
            int difference = versionPart(left, i) - versionPart(right, i);
            if (difference != 0) {
                return difference;
            }
        }
        return 0;
    }

    private static int versionPart(String[] parts, int index) {
        try {
            return index < parts.length ? Integer.parseInt(parts[index].trim()) : 0;
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** Asks the launcher for a shortcut that starts the app. */
    public static void createShortcut(Activity activity) {
        Intent launch = new Intent(Intent.ACTION_MAIN);
        launch.addCategory(Intent.CATEGORY_LAUNCHER);
        launch.setClass(activity, SplashActivity.class);
        Intent shortcut = new Intent("com.android.launcher.action.INSTALL_SHORTCUT");
        shortcut.putExtra(Intent.EXTRA_SHORTCUT_NAME, activity.getString(R.string.app_name));
        shortcut.putExtra("duplicate", false);
        shortcut.putExtra(Intent.EXTRA_SHORTCUT_INTENT, launch);
        activity.sendBroadcast(shortcut);
    }

    /** The MD5 digest of the bytes as lower-case hex. */
    public static String digestHex(byte[] data) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(data)) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Bytes as text that can be kept in the config (Base64), and back. */
    public static String encodeBytes(byte[] data) {
        return Base64.encodeToString(data, Base64.NO_WRAP);
    }

    public static byte[] decodeBytes(String text) {
        return Base64.decode(text, Base64.NO_WRAP);
    }

    public static boolean isNumeric(String text) {
        return text != null && text.matches("\\d+");
    }

    public static void showToast(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    public static void showToast(String message) {
        showToast(WinnerApplication.getInstance(), message);
    }

    public static void handleErrorInfo(String errorInfo) {
        Log.w("StringUtils", "server error: " + errorInfo);
    }

    public static String formatTime(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(millis));
    }

    /** Whether the cpsc web home is switched on (param cpsc_enabled). */
    public static boolean isCpscEnabled() {
        return WinnerApplication.getInstance().getParamConfig().getBoolean("cpsc_enabled");
    }

    /** Called by a home screen once it is up: serves a trade launch that is still pending. */
    public static void initHome(Activity home) {
        if ("trade".equals(WinnerApplication.getInstance().getLaunchState().getTarget())) {
            ActivityLauncher.launchTrade(home);
        }
    }

    public static int parseInt(String text, int defaultValue) {
        try {
            return Integer.parseInt(text.trim());
        } catch (RuntimeException e) {
            return defaultValue;
        }
    }

    public static int dipToPx(float dip) {
        return (int) (dip * WinnerApplication.getInstance().getResources().getDisplayMetrics().density + 0.5f);
    }

    public static String getCurrentTime() {
        return formatTime(System.currentTimeMillis());
    }

    /** The class of the message service (the background binding of the message centre). */
    public static String getMessageServiceName() {
        return BackgroundService.class.getName();
    }

    /** Whether the app's service of the class runs. */
    public static boolean isServiceRunning(String className, Context context) {
        return getMessageServiceName().equals(className)
                && ((WinnerApplication) context.getApplicationContext()).getBackgroundService().isStarted();
    }
}
