/*
 * Holds the social links as static fields tagged with a setting key, display name and description,
 * and exposes them through static getters. The fields are non-final and start with the values
 * assigned here. The getters read the fields on each call, so callers see whatever value the
 * fields hold at that moment.
 */
package com.sydalix.core.social;

import com.sydalix.settings.Setting;
import com.sydalix.settings.SettingDescription;
import com.sydalix.settings.SettingName;

public class SocialSettings {

    @Setting("social.youtube")
    @SettingName(value = "Social - YouTube Channel Link")
    @SettingDescription(value = "The YouTube channel")
    private static String youtube = "https://www.youtube.com/@ExampleChannel";

    @Setting("social.instagram")
    @SettingName(value = "Social - Instagram Profile Link")
    @SettingDescription(value = "The Instagram profile")
    private static String instagram = "https://instagram.com/example.profile";

    @Setting("social.discord-server")
    @SettingName(value = "Social - Discord Invite Link")
    @SettingDescription(value = "The Discord server invite link")
    private static String discordServer = "https://discord.gg/exampleinvite";

    public static String getYoutube() {
        return youtube;
    }

    public static String getInstagram() {
        return instagram;
    }

    public static String getDiscordServer() {
        return discordServer;
    }

    /**
     * The private constructor prevents instances; all access goes through the static getters.
     */
    private SocialSettings() { /*Utility class*/ }
}
