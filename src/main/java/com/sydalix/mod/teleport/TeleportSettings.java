/*
 * Holds the teleport settings as static fields with defaults, exposed through getters; the class
 * cannot be instantiated.
 */
package com.sydalix.mod.teleport;

import com.sydalix.settings.Setting;
import com.sydalix.settings.SettingDescription;
import com.sydalix.settings.SettingName;

public class TeleportSettings {

    /**
     * Default of 30 seconds; TpoRequestCache uses it both as the age past which a request is
     * expired and as the clear-out timer period.
     */
    @Setting("teleport.tpo.request-timeout-seconds")
    @SettingName("Teleport - TPO Request Time Out Seconds")
    @SettingDescription("How long in seconds until a TPO request will time out")
    private static Integer tpoRequestTimeoutSeconds = 30;

    public static Integer getTpoRequestTimeoutSeconds() {
        return tpoRequestTimeoutSeconds;
    }

    private TeleportSettings() {
    }

}
