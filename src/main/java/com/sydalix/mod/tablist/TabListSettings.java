/*
 * Holds the tab list refresh period, in seconds, as a static setting that defaults to 5.
 */
package com.sydalix.mod.tablist;

import com.sydalix.settings.Setting;
import com.sydalix.settings.SettingDescription;
import com.sydalix.settings.SettingName;

/**
 * Settings controlling tablist feature.
 */
public class TabListSettings {

    private TabListSettings() {
        // no-op
    }

    // Refresh Interval Seconds

    @Setting("tab-list.refresh-interval-seconds")
    @SettingName("Tab List - Refresh Interval Seconds")
    @SettingDescription("How often in seconds the tab list updates. Restart needed to take effect")
    private static Integer refreshIntervalSeconds = 5;

    /**
     * TabListUpdater reads this once when it starts its timer, so later changes don't alter the
     * running schedule.
     */
    public static Integer getRefreshIntervalSeconds() {
        return refreshIntervalSeconds;
    }

}
