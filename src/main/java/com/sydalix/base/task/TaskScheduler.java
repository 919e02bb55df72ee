package com.sydalix.base.task;

import java.time.Duration;
import java.util.Objects;
import java.util.function.Supplier;

/**
 * <p>Implementation of synchronized/asynchronized tasks and scheduler common to the base API.</p>
 */
public abstract class TaskScheduler {

  /**
   * Stays null until setAsyncTaskScheduler is called; every execute method below then throws
   * NullPointerException.
   */
  private static TaskScheduler taskScheduler = null;

  /**
   * <p>Sets the server task scheduler that is responsible for executing tasks on the bukkit
   * server and asynchronous threads.</p>
   * @param taskScheduler - The task scheduler.
   */
  public static void setAsyncTaskScheduler(TaskScheduler taskScheduler) {
    // Replaces the shared scheduler for every caller, with no synchronisation on the static field.
    TaskScheduler.taskScheduler = taskScheduler;
  }

  /**
   * <p>Executes a new synchronized task immediately with no delay.</p>
   * @return The scheduler task.
   */
  public static SchedulerTask executeSyncTask(Runnable runnable) {
    Objects.requireNonNull(runnable, "Must supply a runnable");
    // The runnable is checked here so implementations never see null; delays and periods are not
    // checked.
    return taskScheduler.runSyncTask(runnable);
  }

  /**
   * <p>Executes a new synchronized task with the given delay.</p>
   * @return The scheduler task.
   */
  public static SchedulerTask executeSyncTask(Runnable runnable, Duration delay) {
    Objects.requireNonNull(runnable, "Must supply a runnable");
    // The delay is passed on unchecked, so a null or negative delay is up to the implementation.
    return taskScheduler.runSyncTask(runnable, delay);
  }

  /**
   * <p>Executes a new synchronized task with the given delay and period.</p>
   * @return The scheduler task.
   */
  public static SchedulerTask executeSyncTask(Runnable runnable, Duration delay, Duration period) {
    Objects.requireNonNull(runnable, "Must supply a runnable");
    // Delay and period go to the implementation unchecked; the scheduler is still null if it was
    // never set.
    return taskScheduler.runSyncTask(runnable, delay, period);
  }

  /**
   * <p>Waits for the synchronized tasks to complete before executing this task.</p>
   * @param task - The task to execute.
   */
  public static void executeAwaitSyncTask(Runnable task) {
    Objects.requireNonNull(task, "Must supply a runnable");
    // Blocks the calling thread until the implementation has run the task.
    taskScheduler.awaitSyncTask(task);
  }

  /**
   * <p>Waits for the synchronized tasks to complete before executing this task.</p>
   * @param task - The task to execute.
   */
  public static <T> T executeAwaitSyncTask(Supplier<T> task) {
    Objects.requireNonNull(task, "Must supply a runnable");
    // Returns whatever value the task produces once the implementation has run it, so the caller
    // waits for the result.
    return taskScheduler.awaitSyncTask(task);
  }

  /**
   * <p>Executes a new asynchronous task immediately with no delay.</p>
   * @return The scheduler task.
   */
  public static SchedulerTask executeAsyncTask(Runnable runnable) {
    Objects.requireNonNull(runnable, "Must supply a runnable");
    // Same null checks as the sync variants; only the runnable is checked.
    return taskScheduler.runAsyncTask(runnable);
  }

  /**
   * <p>Executes a new asynchronous task with the given delay.</p>
   * @return The scheduler task.
   */
  public static SchedulerTask executeAsyncTask(Runnable runnable, Duration delay) {
    Objects.requireNonNull(runnable, "Must supply a runnable");
    return taskScheduler.runAsyncTask(runnable, delay);
  }

  /**
   * <p>Executes a new asynchronous task with the given delay and period.</p>
   * @return The scheduler task.
   */
  public static SchedulerTask executeAsyncTask(Runnable runnable, Duration delay, Duration period) {
    Objects.requireNonNull(runnable, "Must supply a runnable");
    // Period and delay are passed through unchecked, like the sync form.
    return taskScheduler.runAsyncTask(runnable, delay, period);
  }

  /**
   * <p>Runs a new synchronized task immediately with no delay.</p>
   * @return The scheduler task.
   */
  protected abstract SchedulerTask runSyncTask(Runnable runnable);

  /**
   * <p>Runs a new synchronized task with the given delay.</p>
   * @return The scheduler task.
   */
  protected abstract SchedulerTask runSyncTask(Runnable runnable, Duration delay);

  /**
   * <p>Runs a new synchronized task with the given delay and period.</p>
   * @return The scheduler task.
   */
  protected abstract SchedulerTask runSyncTask(Runnable runnable, Duration delay, Duration period);

  /**
   * <p>Waits for the synchronized tasks to complete before executing this task.</p>
   * @param task - The task to execute.
   */
  protected abstract void awaitSyncTask(Runnable task);

  /**
   * <p>Waits for the synchronized tasks to complete before executing this task.</p>
   * @param task - The task to execute.
   */
  protected abstract <T> T awaitSyncTask(Supplier<T> task);

  /**
   * <p>Runs a new asynchronous task immediately with no delay.</p>
   * @return The scheduler task.
   */
  protected abstract SchedulerTask runAsyncTask(Runnable runnable);

  /**
   * <p>Runs a new asynchronous task with the given delay.</p>
   * @return The scheduler task.
   */
  protected abstract SchedulerTask runAsyncTask(Runnable runnable, Duration delay);

  /**
   * <p>Runs a new asynchronous task with the given delay and period.</p>
   * @return The scheduler task.
   */
  protected abstract SchedulerTask runAsyncTask(Runnable runnable, Duration delay, Duration period);

}
