package com.store.chapp.download;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Wraps a task that another thread runs (the main thread, through MainHandler) so that the
 * thread which queued it can wait until it has finished.
 */
public class BlockingRunnable implements Runnable {

    private static final int PENDING = 0;
    private static final int STARTED = 1;
    private static final int CANCELLED = 2;

    private final Runnable task;
    private final AtomicInteger state = new AtomicInteger(PENDING);
    private final CountDownLatch done = new CountDownLatch(1);

    public BlockingRunnable(Runnable task) {
        this.task = task;
    }

    /**
     * Runs the task once, unless awaitWithTimeout cancelled it. Waiters are released even when the
     * task throws.
     */
    @Override
    public void run() {
        if (!state.compareAndSet(PENDING, STARTED)) {
            return;
        }
        try {
            task.run();
        } finally {
            done.countDown();
        }
    }

    /**
     * Waits until the task has run. An interrupt ends the wait early and keeps the interrupt flag.
     */
    public void await() {
        try {
            done.await();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    /**
     * Waits at most timeoutMs for the task. When the time is up before the task has started,
     * runOnTimeout decides what becomes of it: true leaves it queued, to run on the main thread
     * whenever that gets to it; false cancels it, so it never runs. A task already running is
     * not waited for any longer. An interrupt ends the wait like a timeout.
     */
    public void awaitWithTimeout(int timeoutMs, boolean runOnTimeout) {
        boolean finished;
        try {
            finished = done.await(timeoutMs, TimeUnit.MILLISECONDS);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            finished = false;
        }
        if (!finished && !runOnTimeout) {
            state.compareAndSet(PENDING, CANCELLED);
        }
    }
}
