/*
 * Holds the stall-lock duration in seconds under a settings key, with a default of 30. The private
 * constructor blocks instantiation, so the class is used through its static getter.
 */
package com.sydalix.core.salesbarn;

import com.sydalix.settings.Setting;
import com.sydalix.settings.SettingDescription;
import com.sydalix.settings.SettingName;

public class SalesBarnSettings {

    @Setting(value = "sales-barn.stall-lock.seconds")
    @SettingName("Sales barn - Stall Lock Seconds")
    @SettingDescription("How long in seconds a stall is locked to a player when they view its details")
    private static Integer stallLockSeconds = 30;

    public static Integer getStallLockSeconds() {
        return stallLockSeconds;
    }

    private SalesBarnSettings() { }
}
