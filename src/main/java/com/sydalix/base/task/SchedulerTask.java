package com.sydalix.base.task;

import java.util.concurrent.ExecutionException;

/**
 * <p>A scheduler task that has been scheduled using the task scheduler.</p>
 */
public interface SchedulerTask {

  /**
   * <p>Cancels this task.</p>
   */
  void cancel();

  /**
   * <p>Returns whether this task has been cancelled.</p>
   */
  boolean isCancelled();

  /**
   * <p>Returns whether this task has been scheduled once and has been completed.</p>
   */
  boolean isComplete();

  /**
   * <p>Waits until the task has met its completed state.</p>
   * @throws ExecutionException - If the task was completed exceptionally.
   */
  void join() throws ExecutionException;

}
