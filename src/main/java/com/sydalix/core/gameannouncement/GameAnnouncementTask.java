/*
 * Repeating task that broadcasts a game announcement each interval, taking both its first delay
 * and its period from the interval setting, and restarts itself when that setting is reloaded.
 */
package com.sydalix.core.gameannouncement;

import com.sydalix.base.eventbus.ECEventBusListener;
import com.sydalix.cdi.Service;
import com.sydalix.core.repeatingtask.RepeatingTask;
import com.sydalix.core.repeatingtask.RepeatingTaskManager;
import com.sydalix.core.setting.ECPostSettingsLoadEvent;

import java.time.Duration;

public class GameAnnouncementTask extends RepeatingTask {

    @Service
    private GameAnnouncementService gameAnnouncementService;

    /**
     * Returned by name() and passed to restartTask, so both calls refer to the same task name.
     */
    private static final String TASK_NAME = "Game Announcements";

    @Override
    public String name() {
        return TASK_NAME;
    }

    @Override
    public void execute() {
        gameAnnouncementService.makeAnnouncement();
    }

    /**
     * The first run waits as long as the period, so with the default 60 the first announcement
     * comes 60 seconds after scheduling, then one every 60 seconds.
     */
    @Override
    public Duration delay() {
        return Duration.ofSeconds(GameAnnouncementSettings.getIntervalSeconds());
    }

    @Override
    public Duration period() {
        return Duration.ofSeconds(GameAnnouncementSettings.getIntervalSeconds());
    }

    /**
     * Restarts the task only when the reloaded keys include the interval key; other setting
     * changes leave the running schedule alone.
     */
    @ECEventBusListener
    public static void onSettingsLoad(ECPostSettingsLoadEvent event) {
        if (event.getKeys().contains("game-announcement.interval.seconds")) {
            RepeatingTaskManager.getInstance().restartTask(TASK_NAME);
        }
    }
}
