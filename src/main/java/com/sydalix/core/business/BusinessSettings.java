/*
 * Holds, as a static value, the configurable number of days from a failed inspection to the next
 * one, defaulting to 14. The private constructor blocks instantiation.
 */
package com.sydalix.core.business;

import com.sydalix.settings.Setting;
import com.sydalix.settings.SettingDescription;
import com.sydalix.settings.SettingName;

public class BusinessSettings {

    @Setting("business.inspection.failed-reset-days")
    @SettingName("Business - Inspection Failed Reset Days")
    @SettingDescription("How many days after failing an inspection until the next inspection")
    private static Integer inspectionFailsResetDays = 14;

    public static Integer getInspectionFailsResetDays() {
        return inspectionFailsResetDays;
    }

    private BusinessSettings() {

    }
}
