/*
 * Holds the inactivity timeout, in seconds, after which AfkTimer marks a player as AFK. The static
 * field is bound to the setting key afk.timer.seconds and defaults to 60.
 */
package com.sydalix.core.player.afk;

import com.sydalix.settings.Setting;
import com.sydalix.settings.SettingDescription;
import com.sydalix.settings.SettingName;

public class AfkSettings {

    @Setting("afk.timer.seconds")
    @SettingName("AFK - Timeout Seconds")
    @SettingDescription("How long in seconds without activity until a player is marked as AFK")
    private static Integer timerSeconds = 60;

    public static Integer getTimerSeconds() {
        return timerSeconds;
    }

    private AfkSettings() {}

}
