/*
 * Holds the game announcement interval as a static setting defaulting to 60 seconds; the private
 * constructor keeps the class from being instantiated.
 */
package com.sydalix.core.gameannouncement;

import com.sydalix.settings.Setting;
import com.sydalix.settings.SettingDescription;
import com.sydalix.settings.SettingName;

public class GameAnnouncementSettings {

    /**
     * This key must match the string GameAnnouncementTask checks before restarting its task.
     */
    @Setting("game-announcement.interval.seconds")
    @SettingName("Game Announcement - Interval")
    @SettingDescription("The interval in seconds between rolling game announcements")
    private static Integer intervalSeconds = 60;

    public static Integer getIntervalSeconds() {
        return intervalSeconds;
    }

    private GameAnnouncementSettings() {
    }
}
