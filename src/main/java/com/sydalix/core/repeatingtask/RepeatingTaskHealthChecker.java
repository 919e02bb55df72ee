/*
 * Reports the repeating-task system as up only while every task held by the shared manager
 * singleton has a live scheduler handle.
 */
package com.sydalix.core.repeatingtask;

import com.sydalix.base.healthcheck.AbstractHealthChecker;

public class RepeatingTaskHealthChecker extends AbstractHealthChecker {

    private static final String NAME = "Repeating Tasks";
    private final RepeatingTaskManager repeatingTaskManager = RepeatingTaskManager.getInstance();

    /**
     * With no tasks registered this reports up, because allMatch on an empty stream is true.
     */
    @Override
    protected boolean isUp() {
        return repeatingTaskManager.areAllTasksActive();
    }

    @Override
    public String getName() {
        return NAME;
    }

}
