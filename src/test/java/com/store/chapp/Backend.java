package com.store.chapp;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import java.util.function.BooleanSupplier;

import org.robolectric.RuntimeEnvironment;

import backend.StoreBackend;

/** Starts the backend stand-in once on a free port and points the app's saved domain at it. */
public final class Backend {
    private static StoreBackend backend;

    public static synchronized StoreBackend start() throws Exception {
        if (backend == null) {
            backend = StoreBackend.start(0);
        }
        Context context = RuntimeEnvironment.getApplication();
        String versionName = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        context.getSharedPreferences(AppConfig.URL_LINKS_KEY, Context.MODE_PRIVATE).edit()
                .putString(versionName + "newcurrentdomain", backend.url()).commit();
        return backend;
    }

    /** Runs the main looper until the condition holds (answers arrive on other threads). */
    public static void await(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 20000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
