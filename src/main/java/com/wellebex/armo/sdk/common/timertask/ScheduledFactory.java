/*
 * Keeps at most one fixed-rate schedule per TimerTask on one shared daemon thread, and maps each
 * task to its ScheduledFuture so it can be cancelled later. Registering a task again first cancels
 * its old schedule. One-shot jobs from schedule run on the same thread, so a slow job delays every
 * timer task.
 */
package com.wellebex.armo.sdk.common.timertask;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.TimeUnit;

/** Runs registered timer tasks on one background thread until they are unregistered. */
public class ScheduledFactory {
    static final ScheduledExecutorService executor = Executors.newSingleThreadScheduledExecutor(new ThreadFactory() {
        @Override
        public Thread newThread(Runnable r) {
            Thread thread = new Thread(r, "sdk-timer");
            // The thread is a daemon, so it does not keep the process alive.
            thread.setDaemon(true);
            return thread;
        }
    });
    private static final Map<TimerTask, ScheduledFuture<?>> tasks = new ConcurrentHashMap<TimerTask, ScheduledFuture<?>>();

    public static void regiest(TimerTask task) {
        // Any earlier schedule of the task is cancelled first, so a task registered again after
        // setPeriodTime(500) runs only at the new rate.
        unRegiest(task);
        // The period is read once, here. It serves as both the first delay and the rate, so the
        // default 1000 first runs after one second and then every second.
        tasks.put(task, executor.scheduleAtFixedRate(task, task.getPeriodTime(), task.getPeriodTime(),
                TimeUnit.MILLISECONDS));
    }

    public static void unRegiest(TimerTask task) {
        ScheduledFuture<?> future = tasks.remove(task);
        if (future != null) {
            // Passing false lets a run that is already in progress finish.
            future.cancel(false);
        }
    }

    /** Runs a job once after the delay, on the same thread as the timer tasks. */
    public static ScheduledFuture<?> schedule(Runnable job, long delayMillis) {
        return executor.schedule(job, delayMillis, TimeUnit.MILLISECONDS);
    }
}
