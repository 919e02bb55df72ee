/*
 * Holds static starting values for new players: horse create tokens, nickname tokens and the
 * default for disabling chat in quests. Each value carries a settings key, display name and
 * description, and can be read only through static getters. The private constructor prevents
 * instances.
 */
package com.sydalix.core.player;

import com.sydalix.settings.Setting;
import com.sydalix.settings.SettingDescription;
import com.sydalix.settings.SettingName;

public class NewPlayerSettings {

    /**
     * Starts at 0. The field is a boxed type, so a caller unboxing the getter's result would get
     * NullPointerException if the value were ever null.
     */
    @Setting("new-player.horse-create-tokens")
    @SettingName("New Player - Horse Create Tokens")
    @SettingDescription("The amount of horse create tokens new players are given")
    private static Integer horseCreateTokens = 0;

    @Setting("new-player.nickname-tokens")
    @SettingName("New Player - Nickname Change Tokens")
    @SettingDescription("The amount of nickname tokens new players are given")
    private static Integer nicknameTokens = 0;

    @Setting("new-player.chat-disabled-in-quests")
    @SettingName("New Player - Chat Disabled In Quests")
    @SettingDescription("The default value for the chat disabled in quests setting for new players")
    private static Boolean chatDisabledInQuests = false;

    public static Integer getHorseCreateTokens() {
        return horseCreateTokens;
    }

    public static Integer getNicknameTokens() {
        return nicknameTokens;
    }

    public static Boolean getChatDisabledInQuests() {
        return chatDisabledInQuests;
    }

    private NewPlayerSettings() {}
}
