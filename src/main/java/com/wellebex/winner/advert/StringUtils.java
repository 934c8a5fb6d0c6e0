package com.wellebex.winner.advert;

/** Text helpers used across the app. */
public class StringUtils {
    public static boolean isEmpty(CharSequence text) {
        return text == null || text.length() == 0;
    }

    /** The client key of the SDK and HTTPS connections; the app ships none. */
    public static byte[] getKeyBytes() {
        return null;
    }

    /** The SDK licence; the app ships none. */
    public static byte[] getLicenseBytes() {
        return null;
    }
}
