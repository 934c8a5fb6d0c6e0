package com.wellebex.winner.advert;

import android.util.Log;

/** Writes connection steps to the log. */
public class ConnectionLog {
    public static void log(String tag, String message) {
        Log.i("ConnectionLog", tag + ": " + message);
    }
}
