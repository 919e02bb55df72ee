package com.sydalix.mod.scheduler;

import com.sydalix.base.task.SchedulerTask;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;

/**
 * A task scheduled by the ModTaskScheduler, backed by the future of its executor.
 */
public class ModSchedulerTask implements SchedulerTask {

    private final Future<?> future;

    public ModSchedulerTask(Future<?> future) {
        this.future = future;
    }

    @Override
    public void cancel() {
        // A run already in progress is allowed to finish; no further runs start.
        future.cancel(false);
    }

    @Override
    public boolean isCancelled() {
        return future.isCancelled();
    }

    @Override
    public boolean isComplete() {
        // A cancelled future also reports done, so it is excluded here.
        return future.isDone() && !future.isCancelled();
    }

    @Override
    public void join() throws ExecutionException {
        try {
            future.get();
        } catch (InterruptedException ex) {
            // This restores the interrupt flag and returns early; the task may still be running.
            Thread.currentThread().interrupt();
        }
    }
}
