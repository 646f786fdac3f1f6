package com.store.chapp.download;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;

/**
 * Runs runnables handed over from other threads on its looper, in the order they came. At most
 * capacity of them wait at a time: enqueue blocks the calling thread while the queue is full, until
 * the looper has run some. So it must never be called on the looper's own thread (ThreadHelper
 * runs those tasks inline instead).
 */
public class MainHandler extends Handler {

    private static final int MSG_DRAIN = 1;

    private final BlockingQueue<Runnable> queue;

    /**
     * True while a drain message is in the looper's queue. Guarded by this.
     */
    private boolean drainScheduled;

    public MainHandler(Looper looper, int capacity) {
        super(looper);
        queue = new ArrayBlockingQueue<>(capacity);
    }

    /**
     * Queues the runnable, waiting for room when the queue is full. If the calling thread is
     * interrupted while waiting, the runnable is not queued and the interrupt flag is kept.
     */
    public void enqueue(Runnable runnable) {
        try {
            queue.put(runnable);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            return;
        }
        synchronized (this) {
            if (!drainScheduled) {
                drainScheduled = true;
                sendEmptyMessage(MSG_DRAIN);
            }
        }
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what != MSG_DRAIN) {
            super.handleMessage(msg);
            return;
        }
        // Cleared before draining: a runnable queued from here on schedules a new drain, so none
        // is left behind.
        synchronized (this) {
            drainScheduled = false;
        }
        Runnable runnable;
        while ((runnable = queue.poll()) != null) {
            runnable.run();
        }
    }

    /**
     * Drops the runnables that have not run yet and the pending drain. A thread blocked in enqueue
     * gets room again; its runnable is queued and run as usual.
     */
    public void release() {
        synchronized (this) {
            removeMessages(MSG_DRAIN);
            drainScheduled = false;
            queue.clear();
        }
    }
}
