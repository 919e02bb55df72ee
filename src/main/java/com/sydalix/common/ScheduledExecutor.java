/*
 * Runs work once at a given Date on one shared scheduler thread, turning the time into a
 * millisecond delay with DateUtils.millisUntil. Runnable tasks come back wrapped in Task, which
 * exposes only cancel and status checks, while Callable tasks return the raw ScheduledFuture so
 * the result can be read.
 */
package com.sydalix.common;

import com.sydalix.common.util.DateUtils;

import java.util.Date;
import java.util.concurrent.Callable;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

public class ScheduledExecutor {

    public static class Task {
        private final ScheduledFuture<?> future;

        public Task(ScheduledFuture<?> future) {
            this.future = future;
        }

        public boolean isCancelled() {
            return this.future.isCancelled();
        }

        public boolean cancel(boolean mayInterruptIfRunning) {
            return this.future.cancel(mayInterruptIfRunning);
        }

        public boolean isDone() {
            return this.future.isDone();
        }
    }

    /**
     * With a single pool thread, tasks run one after another, so a long task delays every task due
     * after it.
     */
    private static final ScheduledExecutorService scheduledExecutorService = Executors.newScheduledThreadPool(1);

    public static Task runTaskAt(Date time, Runnable task) {
        // The scheduler treats a zero or negative delay as a request to run at once.
        long millisecondsUntilRun = DateUtils.millisUntil(time);
        ScheduledFuture<?> f = scheduledExecutorService.schedule(task, millisecondsUntilRun, TimeUnit.MILLISECONDS);
        return new Task(f);
    }

    public static <T> ScheduledFuture<T> runTaskAt(Date time, Callable<T> task) {
        long millisecondsUntilRun = DateUtils.millisUntil(time);
        return scheduledExecutorService.schedule(task, millisecondsUntilRun, TimeUnit.MILLISECONDS);
    }

    private ScheduledExecutor() {
        // Do nothing
    }
}
