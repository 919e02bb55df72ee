package com.sydalix.mod.scheduler;

import com.sydalix.base.task.SchedulerTask;
import com.sydalix.base.task.TaskScheduler;
import com.sydalix.base.thread.ThreadChecker;
import com.sydalix.logging.Log;
import com.sydalix.mod.Server;

import java.time.Duration;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;
import java.util.function.Supplier;

/**
 * Schedules work on a fixed thread pool; sync variants hand the runnable to the server thread, so
 * any delay or repetition is timed off that thread.
 */
public class ModTaskScheduler extends TaskScheduler {

    private final ScheduledExecutorService scheduledExecutorService;

    public ModTaskScheduler() {
        // The pool keeps 200 core threads; delayed and repeating sync tasks occupy a pool thread
        // only while handing off to the server thread.
        scheduledExecutorService = Executors.newScheduledThreadPool(200);
    }

    /**
     * run a synchronous scheduler task with no delay
     *
     * @param runnable runnable to run
     * @return scheduler task for the currently running scheduler task
     */
    @Override
    public SchedulerTask runSyncTask(Runnable runnable) {
        // Only queues the runnable; it has not run yet when this returns.
        Server.getServer().execute(runnable);
        // The returned task is already complete, so cancelling it cannot stop the queued runnable.
        return new ModSchedulerTask(CompletableFuture.completedFuture(null));
    }

    /**
     * run a synchronous scheduler task with a delay
     *
     * @param runnable runnable to run
     * @param delay amount of time to delay running the task
     * @return scheduler task for the currently running scheduler task
     */
    @Override
    public SchedulerTask runSyncTask(Runnable runnable, Duration delay) {
        // The delay runs on the pool, then the runnable is queued on the server thread; cancelling
        // the returned task works only before the delay ends.
        return runAsyncTask(() -> runSyncTask(runnable), delay);
    }

    /**
     * run a synchronous scheduler task, with a delay, that repeats on a given interval
     *
     * @param runnable runnable to run
     * @param initialDelay amount of time to delay running the first instance of the task
     * @param period amount of time in between subsequent repetitions of the task
     * @return scheduler task for the currently running scheduler task
     */
    @Override
    public SchedulerTask runSyncTask(Runnable runnable, Duration initialDelay, Duration period) {
        // Each period queues one more server-thread run; if the server thread falls behind, queued
        // runs pile up rather than being skipped.
        return runAsyncTask(() -> runSyncTask(runnable), initialDelay, period);
    }

    /**
     * run a task synchronously and wait for the task to complete before returning
     *
     * @param runnable runnable to run
     */
    @Override
    protected void awaitSyncTask(Runnable runnable) {
        awaitSyncTask(() -> {
            runnable.run();
            return null;
        });
    }

    /**
     * run a task synchronously and wait for the task to complete before returning a given value
     *
     * @param task task to run
     * @param <T> type of task return value
     * @return value returned from the task
     */
    @Override
    protected <T> T awaitSyncTask(Supplier<T> task) {
        // Running inline on the server thread avoids queuing onto the thread this call would then
        // block, which would never finish.
        if(ThreadChecker.isServerThread()) {
            return task.get();
        }
        CompletableFuture<T> future = new CompletableFuture<>();
        Server.getServer().execute(() -> {
            try {
                T t = task.get();
                future.complete(t);
            } catch (Throwable ex) {
                future.completeExceptionally(ex);
                // Rethrown so the server's executor also sees the failure after the waiting caller
                // has been released.
                throw ex;
            }
        });
        try {
            // Blocks the calling thread with no timeout until the server thread runs the task.
            return future.get();
        } catch (ExecutionException ex) {
            // A task failure and a task that returned null look the same to the caller.
            return null;
        } catch (InterruptedException ex) {
            // Restores the interrupt flag so callers further up can still see the interruption.
            Thread.currentThread().interrupt();
            return null;
        }
    }

    /**
     * run a task asynchronously, as soon as possible
     *
     * @param runnable runnable to run
     * @return scheduler task for the currently running scheduler task
     */
    @Override
    public SchedulerTask runAsyncTask(Runnable runnable) {
        Future<?> future = scheduledExecutorService.submit(wrap(runnable));
        return new ModSchedulerTask(future);
    }

    /**
     * run a task asynchronously with a delay
     *
     * @param runnable runnable to run
     * @param delay amount of time to delay running the task
     * @return scheduler task for the currently running scheduler task
     */
    @Override
    public SchedulerTask runAsyncTask(Runnable runnable, Duration delay) {
        ScheduledFuture<?> future = scheduledExecutorService.schedule(wrap(runnable), delay.toMillis(), TimeUnit.MILLISECONDS);
        return new ModSchedulerTask(future);
    }

    /**
     * run a task asynchronously, with a delay, that repeats on a given interval
     *
     * @param runnable runnable to run
     * @param initialDelay amount of time to delay running the first instance of the task
     * @param period amount of time in between subsequent repetitions of the task
     * @return scheduler task for the currently running scheduler task
     */
    @Override
    public SchedulerTask runAsyncTask(Runnable runnable, Duration initialDelay, Duration period) {
        // Fixed rate: if a run overruns the period, the next starts right after it, never
        // concurrently. A run that throws an Error ends the repetition.
        ScheduledFuture<?> future = scheduledExecutorService.scheduleAtFixedRate(wrap(runnable), initialDelay.toMillis(), period.toMillis(), TimeUnit.MILLISECONDS);
        return new ModSchedulerTask(future);
    }

    /**
     * Catches only Exception, so a failure is logged and a repeating task keeps its schedule;
     * Errors still propagate.
     */
    private Runnable wrap(Runnable runnable) {
        return () -> {
            try {
                runnable.run();
            } catch (Exception ex) {
                log.error(String.format("Error executing task: %s", ex.getMessage()), ex);
            }
        };
    }

    private static final Log log = Log.getLogger(ModTaskScheduler.class.getName());
}
