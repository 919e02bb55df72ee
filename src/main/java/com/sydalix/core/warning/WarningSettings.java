/*
 * Static holder for how long temporary bans from warnings last. The field is annotated as the
 * warning.temp-ban.days setting and defaults to 3.
 */
package com.sydalix.core.warning;

import com.sydalix.settings.Setting;
import com.sydalix.settings.SettingDescription;
import com.sydalix.settings.SettingName;

public class WarningSettings {

    @Setting("warning.temp-ban.days")
    @SettingName("Warning - Temp Ban Days")
    @SettingDescription("How many days temp bans from warnings should last")
    private static Integer tempBanDays = 3;

    public static Integer getTempBanDays() {
        return tempBanDays;
    }

    /**
     * Private, so the class is used only through its static getter.
     */
    private WarningSettings() {}

}
