/*
 * Holds the support and wiki URLs as static fields with literal defaults, tied to setting keys by
 * annotations and read through static getters by SupportServiceImpl.
 */
package com.sydalix.mod.support;

import com.sydalix.settings.Setting;
import com.sydalix.settings.SettingDescription;
import com.sydalix.settings.SettingName;

/**
 * Settings controlling support feature.
 */
public class SupportSettings {

    /**
     * Private so the class is only used through its statics.
     */
    private SupportSettings() {
        // no-op
    }

    // URL

    @Setting("support.url")
    @SettingName("Support - URL")
    @SettingDescription("The URL for reporting issues")
    private static String supportUrl = "https://support.ridinggame.example";

    /**
     * Reads the static field on every call, so callers always get its current value.
     */
    public static String getSupportUrl() {
        return supportUrl;
    }


    // WIKI URL

    @Setting("support.wiki.url")
    @SettingName("Support - Wiki URL")
    @SettingDescription("The URL for the wiki")
    private static String wikiUrl = "https://wiki.ridinggame.example";

    public static String getWikiUrl() {
        return wikiUrl;
    }

}
