package com.wellebex.winner.advert;

import android.content.Context;
import android.content.SharedPreferences;

/** A persistent store of settings the app writes at run time (site lists, home file name, ...). */
public class ConfigStore {
    private static ConfigStore instance;
    private final SharedPreferences prefs;

    private ConfigStore(Context context) {
        prefs = context.getApplicationContext().getSharedPreferences("config_store", Context.MODE_PRIVATE);
    }

    public static synchronized ConfigStore getInstance(Context context) {
        if (instance == null) {
            instance = new ConfigStore(context);
        }
        return instance;
    }

    public String getValue(String key) {
        return prefs.getString(key, null);
    }

    public String getString(String key) {
        return getValue(key);
    }

    public void setValue(String key, String value) {
        prefs.edit().putString(key, value).commit();
    }

    public void remove(String key) {
        prefs.edit().remove(key).commit();
    }
}
