package com.store.chapp.download;

import android.util.Log;

/**
 * Logging switch for the whole app: App turns it off with setDebug(false).
 */
public class LogUtil {
    private static boolean debug = true;

    public static void setDebug(boolean enable) {
        debug = enable;
    }

    public static void log(String tag, String msg) {
        if (debug) {
            Log.i(tag, String.valueOf(msg));
        }
    }

    public static void d(String tag, String msg) {
        if (debug) {
            Log.d(tag, String.valueOf(msg));
        }
    }

    /**
     * Records a saved item (a label and where it went), whatever the debug switch says.
     */
    public static void save(String label, String path) {
        Log.i("save", label + ": " + path);
    }
}
