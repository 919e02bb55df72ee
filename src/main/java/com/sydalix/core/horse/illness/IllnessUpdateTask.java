/*
 * Schedules the periodic illness check. The repeating-task framework calls execute at an interval
 * read from the illness settings. A settings-load listener restarts the task when that interval
 * key changes, so the new delay and period take effect.
 */
package com.sydalix.core.horse.illness;

import com.sydalix.base.eventbus.ECEventBusListener;
import com.sydalix.cdi.Service;
import com.sydalix.core.illness.IllnessSettings;
import com.sydalix.core.repeatingtask.RepeatingTask;
import com.sydalix.core.repeatingtask.RepeatingTaskManager;
import com.sydalix.core.setting.ECPostSettingsLoadEvent;

import java.time.Duration;

public class IllnessUpdateTask extends RepeatingTask {

    @Service
    private IllnessHorseEngine illnessHorseEngine;

    private static final String TASK_NAME = "Illness Checker";

    @Override
    public String name() {
        return TASK_NAME;
    }

    @Override
    public void execute() {
        illnessHorseEngine.performIllnessChecks();
    }

    @Override
    public Duration delay() {
        // Delay and period both use the setting, so with 15 minutes the first check runs 15
        // minutes after scheduling and then every 15 minutes.
        return Duration.ofMinutes(IllnessSettings.getCheckIntervalMinutes());
    }

    @Override
    public Duration period() {
        return Duration.ofMinutes(IllnessSettings.getCheckIntervalMinutes());
    }

    @ECEventBusListener
    public static void onSettingsLoad(ECPostSettingsLoadEvent event) {

        // Any other changed setting leaves the running schedule untouched.
        if (event.getKeys().contains("illness.check-interval-minutes")) {
            RepeatingTaskManager.getInstance().restartTask(TASK_NAME);
        }

    }

}
