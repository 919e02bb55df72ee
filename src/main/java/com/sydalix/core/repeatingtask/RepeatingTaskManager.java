/*
 * Singleton that finds every RepeatingTask subclass by reflection, gets an instance of each from
 * the service container, and schedules each one on TaskScheduler with its delay and period. Each
 * tick goes through checkAndRun. That method checks shouldRun, times the run, logs exceptions
 * instead of passing them on, and keeps a per-run timer that warns while the run lasts. The handle
 * stored on each task is what restart, stop and the health check act on. Until start is called the
 * task list is empty, so those calls find nothing.
 */
package com.sydalix.core.repeatingtask;

import com.sydalix.base.task.SchedulerTask;
import com.sydalix.base.task.TaskScheduler;
import com.sydalix.cdi.Services;
import com.sydalix.common.ApplicationConstants;
import com.sydalix.common.ReflectionHelper;
import com.sydalix.logging.Log;

import java.util.LinkedList;
import java.util.List;
import java.util.Optional;
import java.util.Timer;
import java.util.TimerTask;

public class RepeatingTaskManager {

    public static final RepeatingTaskManager instance = new RepeatingTaskManager();
    public static RepeatingTaskManager getInstance() {
        return instance;
    }

    private RepeatingTaskManager() {
    }

    /**
     * Only scanForTasks fills this list, and nothing clears it. Each call to start appends one
     * more instance for every subclass found.
     */
    private final List<RepeatingTask> tasks = new LinkedList<>();

    public void start() {
        scanForTasks();
        startAllTasks();
    }

    private void scanForTasks() {
        // Each discovered class is resolved through Services.getService, so the task object is
        // whatever the container returns for that class.
        List<Class<? extends RepeatingTask>> classes = ReflectionHelper.scanClassesExtendingType(RepeatingTask.class);
        classes.stream()
                .map(Services::getService)
                .forEach(tasks::add);
    }

    private void startAllTasks() {
        // restartTask cancels any existing handle first, so this also serves as a restart of every
        // task.
        tasks.forEach(this::restartTask);
    }

    /**
     * An unknown name is ignored silently. If two tasks share a name, findAny picks one of them.
     */
    public void restartTask(String name) {
        Optional<RepeatingTask> task = findTaskByName(name);
        task.ifPresent(this::restartTask);
    }

    private Optional<RepeatingTask> findTaskByName(String name) {
        return tasks.stream().filter(t -> t.name().equals(name)).findAny();
    }

    /**
     * The old handle is cancelled before the new one is scheduled, so a restart does not leave the
     * previous schedule running next to the new one.
     */
    private void restartTask(RepeatingTask task) {
        stopIfRunning(task);
        // The scheduled body is checkAndRun rather than execute, so every tick is gated by
        // shouldRun and covered by the error handling.
        SchedulerTask asyncTask = TaskScheduler.executeAsyncTask(() -> checkAndRun(task), task.delay(), task.period());
        task.setAsyncTask(asyncTask);
        logOutput("Started task {}", task.name());
    }

    private void stopIfRunning(RepeatingTask task) {
        SchedulerTask asyncTask = task.getAsyncTask();
        // After cancel the handle stays on the task and is not cleared.
        if (asyncTask != null) {
            asyncTask.cancel();
            logOutput("Stopped task {}", task.name());
        }
    }

    protected final void checkAndRun(RepeatingTask task) {
        if (task.shouldRun()) {
            logOutput("Task {} is about to run", task.name());
            long startTime = System.currentTimeMillis();
            // The timer starts before execute and is cancelled in finally, so it warns only while
            // this run is in progress, whether the run succeeds or fails.
            Timer monitoringTimer = createMonitoringTimer(task, startTime);
            try {
                task.execute();
                long endTime = System.currentTimeMillis();
                logOutput("Task {} has run in {}ms", task.name(), (endTime - startTime));
            } catch (Exception ex) {
                log.error(String.format("Task %s threw an error while running", task.name()), ex);
            } finally {
                // Each run creates its own java.util.Timer, which has its own background thread.
                // Without this cancel that thread would keep warning after the run ends.
                monitoringTimer.cancel();
            }
        } else {
            logOutput("Task {} will not run right now", task.name());
        }
    }

    // Warns every minute while the task is still running
    private Timer createMonitoringTimer(RepeatingTask task, long startTime) {
        // The first warning comes one MILLISECONDS_IN_MINUTE after start and then repeats at that
        // interval. Elapsed milliseconds are integer-divided by MILLISECONDS_IN_SECOND, so with
        // 1000 a run at 61500 ms logs 61.
        Timer timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                long runningTimeSeconds = (System.currentTimeMillis() - startTime) / ApplicationConstants.MILLISECONDS_IN_SECOND;
                log.warn("Task {} has been running for {} seconds", task.name(), runningTimeSeconds);
            }
        }, ApplicationConstants.MILLISECONDS_IN_MINUTE, ApplicationConstants.MILLISECONDS_IN_MINUTE);
        return timer;
    }

    /**
     * Names come in discovery order, and the list is empty before start.
     */
    public List<String> getNamesOfTasks() {
        return tasks.stream()
                .map(RepeatingTask::name)
                .toList();
    }

    /**
     * Handles are cancelled but kept, and the task list stays intact, so restartTask can schedule
     * any task again.
     */
    public void stopAllTasks() {
        tasks.forEach(this::stopIfRunning);
    }

    private static final Log log = Log.getLogger(RepeatingTaskManager.class.getName());
    /**
     * The message passes through String.format before the {} placeholders are filled from param,
     * so a literal '%' in a message would be read as a format specifier.
     */
    private void logOutput(String message, Object... param) {
        log.debug(String.format("[REPEATING TASK] %s", message), param);
    }

    /**
     * Package-private so the health checker can call it. It returns true when no tasks are
     * registered.
     */
    boolean areAllTasksActive() {
        return tasks.stream().allMatch(RepeatingTask::isActive);
    }

}
