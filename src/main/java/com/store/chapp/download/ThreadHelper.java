/*
 * Runs work on the Android main thread through one lazily created MainHandler, either inline when
 * the caller is already on it or by enqueueing; two variants also await the queued work, and
 * runInBackground starts a new thread for each call.
 */
package com.store.chapp.download;

import android.os.Looper;

public class ThreadHelper {

    /**
     * Passed to the MainHandler constructor along with the main Looper.
     */
    private static final int QUEUE_CAPACITY = 20;

    private static MainHandler mainHandler;

    public static void runOnUiThread(Runnable runnable) {
        // A caller already on the main thread runs the runnable inline, ahead of anything that is
        // queued.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            getMainHandler().enqueue(runnable);
        }
    }

    /**
     * The method is synchronized, so the inner lock only repeats the check made by the class lock.
     */
    private static synchronized MainHandler getMainHandler() {
        if (mainHandler == null) {
            synchronized (ThreadHelper.class) {
                if (mainHandler == null) {
                    mainHandler = new MainHandler(Looper.getMainLooper(), QUEUE_CAPACITY);
                }
            }
        }
        return mainHandler;
    }

    public static void runOnUiThreadAndWait(Runnable task) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            task.run();
        } else {
            BlockingRunnable blockingRunnable = new BlockingRunnable(task);
            getMainHandler().enqueue(blockingRunnable);
            // Called only after the runnable has been enqueued, so the main thread can run it
            // while this thread awaits.
            blockingRunnable.await();
        }
    }

    public static void runOnUiThreadWithTimeout(Runnable task, int timeoutMs, boolean runOnTimeout) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            task.run();
        } else  {
            BlockingRunnable blockingRunnable = new BlockingRunnable(task);
            getMainHandler().enqueue(blockingRunnable);
            blockingRunnable.awaitWithTimeout(timeoutMs, runOnTimeout);
        }
    }

    public static void runInBackground(Runnable runnable) {
        if (runnable != null) {
            Thread thread = new Thread(runnable);
            thread.start();
        }
    }

    /**
     * Releases the handler and clears it, so the next UI call builds a new one.
     */
    public static synchronized void releaseMainHandler() {
        if (mainHandler != null) {
            mainHandler.release();
            mainHandler = null;
        }
    }

}
