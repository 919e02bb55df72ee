/*
 * Holds the configurable staff apply URL as a static setting under the key apply.url.staff; the
 * class is used only through static access.
 */
package com.sydalix.core.apply;

import com.sydalix.settings.Setting;
import com.sydalix.settings.SettingDescription;
import com.sydalix.settings.SettingName;

public class ApplySettings {
    // Staff

    @Setting("apply.url.staff")
    @SettingName("Apply - Staff URL")
    @SettingDescription("The URL for applying for staff")
    private static String staffApplyUrl = "https://horse-server.example/apply/staff";

    public static String getStaffApplyUrl() {
        return staffApplyUrl;
    }

    /**
     * Private so the holder cannot be instantiated from outside.
     */
    private ApplySettings() {
    }
}
