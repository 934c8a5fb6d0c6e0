package com.wellebex.winner.config.runtime;

import android.content.Context;
import android.content.SharedPreferences;
import android.telephony.TelephonyManager;

import com.wellebex.armo.sdk.common.config.DtkConfig;

/** The app's own state kept between runs: current site, registration, user phone, my stocks. */
public class RuntimeConfig {
    private final Context context;
    private final SharedPreferences prefs;

    public RuntimeConfig(Context context) {
        this.context = context;
        prefs = context.getSharedPreferences("runtime_config", Context.MODE_PRIVATE);
    }

    private static String defaultValue(String key) {
        return "network_type".equals(key) ? "tcp" : null;
    }

    public String getConfig(String key) {
        return prefs.getString(key, defaultValue(key));
    }

    public void setConfig(String key, String value) {
        prefs.edit().putString(key, value).commit();
    }

    /** The value as a number, 0 when it is none. */
    public int getIntValue(String key) {
        try {
            return Integer.parseInt(getConfig(key).trim());
        } catch (RuntimeException e) {
            return 0;
        }
    }

    public boolean getBoolean(String key) {
        return "true".equals(getConfig(key));
    }

    /** Whether the trade looks up A shares only (config ashare_trade). */
    public boolean isAshareTrade() {
        return getBoolean("ashare_trade");
    }

    /** Whether Hong Kong quotes are switched on for this device (hk_quote). */
    public boolean isHkQuoteEnabled() {
        return getBoolean("hk_quote");
    }

    /** Whether the user hid the page (hidden_pages, "id,id"). */
    public boolean isPageHidden(String pageId) {
        String hidden = getConfig("hidden_pages");
        return hidden != null && ("," + hidden + ",").contains("," + pageId + ",");
    }

    /** Whether an experience card has logged in (its number kept as experience_no). */
    public boolean isExperienceLogin() {
        String experienceNo = getConfig("experience_no");
        return experienceNo != null && experienceNo.length() > 0;
    }

    public boolean isRegistered() {
        return getBoolean("is_registed");
    }

    /** A device holding a certificate has been activated once. */
    public boolean isActivated() {
        String certificate = getConfig("user_cert");
        return certificate != null && certificate.length() > 0;
    }

    /** The phone number of the SIM, or "" when the device does not give it. */
    public String getLocalPhoneNumber() {
        try {
            TelephonyManager telephony = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            String number = telephony == null ? null : telephony.getLine1Number();
            return number == null ? "" : number;
        } catch (SecurityException e) {
            return "";
        }
    }

    /** Identifies this terminal to the trade and message servers. */
    public String getOpStation() {
        String phone = getConfig("user_telephone");
        return "MOBILE;" + DtkConfig.getInstance().getClientUnique() + ";" + (phone == null ? "" : phone);
    }

    /** Keeps the user's stocks as "type-code,type-code". */
    public void saveMyStocks(String stocks) {
        setConfig("my_stocks", stocks);
    }

    /** The password keyboard of the trade login: the app's own (password_keyboard "custom") or the secure one ("secure"). */
    public boolean isCustomPasswordKeyboard() {
        return "custom".equals(getConfig("password_keyboard"));
    }

    public boolean isSecurePasswordKeyboard() {
        return "secure".equals(getConfig("password_keyboard"));
    }

    /** "trade" for a trade-only build, else "" (app_mode). */
    public String getAppMode() {
        String mode = getConfig("app_mode");
        return mode == null ? "" : mode;
    }

    /** Whether Back on the trade login leaves the app (exit_on_back). */
    public boolean isExitOnBack() {
        return getBoolean("exit_on_back");
    }
}
