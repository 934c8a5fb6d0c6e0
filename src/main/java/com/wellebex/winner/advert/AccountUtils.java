package com.wellebex.winner.advert;

import com.wellebex.winner.util.AccountUtilsCallback;

/** Helpers about the trade accounts of the session. */
public class AccountUtils {
    private static AccountUtilsCallback callback;

    public static void setCallback(AccountUtilsCallback accountCallback) {
        callback = accountCallback;
    }

    /** "20261217" and "93000" as "2026-12-17 09:30:00"; null when the date is missing. */
    public static String formatDateTime(String date, String time) {
        if (date == null || date.length() != 8) {
            return null;
        }
        String text = date.substring(0, 4) + "-" + date.substring(4, 6) + "-" + date.substring(6);
        if (time != null && time.length() > 0) {
            String t = String.format("%06d", Integer.parseInt(time.trim()));
            text += " " + t.substring(0, 2) + ":" + t.substring(2, 4) + ":" + t.substring(4);
        }
        return text;
    }

    /** Keeps ("account,type,account type") as the last login when remember is set, and forgets it otherwise. */
    public static void saveLoginInfo(ConfigStore store, String key, boolean remember) {
        if (remember) {
            store.setValue("last_login_info", key);
        } else {
            store.remove("last_login_info");
        }
    }
}
