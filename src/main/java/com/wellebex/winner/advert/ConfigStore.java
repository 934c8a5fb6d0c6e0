/*
 * Keeps string settings in one SQLite table keyed by name, behind a single shared helper that
 * getInstance creates on first use. Every read and write goes through getDatabase, which opens the
 * writable database. setValue overwrites any row with the same name, getValue gives the first
 * match or null, and remove deletes by name.
 */
package com.wellebex.winner.advert;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * A persistent store of settings the app writes at run time (site lists, home file name, remembered
 * trade accounts, ...): a key-value table, whose database callers may hold in one transaction.
 */
public class ConfigStore extends SQLiteOpenHelper {
    private static ConfigStore instance;

    private ConfigStore(Context context) {
        // The application context is passed so that the shared helper never holds on to an
        // activity.
        super(context.getApplicationContext(), "config_store.db", null, 1);
    }

    public static synchronized ConfigStore getInstance(Context context) {
        if (instance == null) {
            instance = new ConfigStore(context);
        }
        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE config (name TEXT PRIMARY KEY, value TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public SQLiteDatabase getDatabase() {
        return getWritableDatabase();
    }

    public String getValue(String key) {
        try (Cursor cursor = getDatabase().query("config", new String[] { "value" }, "name = ?", new String[] { key },
                null, null, null)) {
            // A missing key and a stored null both return null, and try-with-resources closes the
            // cursor on either path.
            return cursor.moveToFirst() ? cursor.getString(0) : null;
        }
    }

    public String getString(String key) {
        return getValue(key);
    }

    public void setValue(String key, String value) {
        ContentValues values = new ContentValues();
        values.put("name", key);
        values.put("value", value);
        // Name is the primary key, so CONFLICT_REPLACE swaps out an existing row:
        // setValue("a","1") followed by setValue("a","2") leaves one row holding "2".
        getDatabase().insertWithOnConflict("config", null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }

    public void remove(String key) {
        getDatabase().delete("config", "name = ?", new String[] { key });
    }
}
