package com.store.chapp.download;

import android.os.SystemClock;

/**
 * "Press back again to exit": the first press shows the tip, a second press within
 * EXIT_INTERVAL_MS exits. A press after the interval counts as a first press again.
 */
public class ExitHelper {

    private static final long EXIT_INTERVAL_MS = 2000;

    /**
     * Time of the press that showed the tip, 0 when there is none. Only the main thread touches it.
     */
    private static long lastPressTime = 0;

    public static void handleBackPress(ExitListener listener) {
        long now = SystemClock.elapsedRealtime();
        if (lastPressTime != 0 && now - lastPressTime < EXIT_INTERVAL_MS) {
            // Cleared before exiting, so the next back press, in a new screen, starts with the tip.
            lastPressTime = 0;
            listener.onExit();
        } else {
            lastPressTime = now;
            listener.onShowTip();
        }
    }
}
