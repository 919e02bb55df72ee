/*
 * Static holder for two quest tuning values, registered with the settings system under the keys
 * shown. The defaults are 10 blocks and 5 seconds. The class cannot be instantiated.
 */
package com.sydalix.core.quest;

import com.sydalix.settings.Setting;
import com.sydalix.settings.SettingDescription;
import com.sydalix.settings.SettingName;

public class QuestSettings {

    @Setting("quest.npc.maximum-distance-from-player")
    @SettingName("Quest - Maximum NPC Distance")
    @SettingDescription("The maximum distance in blocks an NPC should get before waiting")
    private static Integer npcMaximumDistanceFromPlayer = 10;

    @Setting("quest.npc.follow.limit.seconds")
    @SettingName("Quest - NPC Follow Breach Seconds")
    @SettingDescription("How long in seconds a follow limit should be breached before the objective fails")
    private static Integer followNpcLimitBreachSeconds = 5;

    public static Integer getNpcMaximumDistanceFromPlayer() {
        return npcMaximumDistanceFromPlayer;
    }

    public static Integer getFollowNpcLimitBreachSeconds() {
        return followNpcLimitBreachSeconds;
    }

    private QuestSettings() {}
}
