/*
 * Decides whether a player's chat should be hidden, based on their settings, quest tracking and
 * induction state.
 */
package com.sydalix.core.utilities;

import com.sydalix.cdi.Service;
import com.sydalix.core.player.ECPlayer;
import com.sydalix.core.player.settings.PlayerSettingsSession;
import com.sydalix.core.quest.questplayer.QuestPlayer;

public class ChatDisabledHelper {
    
    @Service
    private static PlayerSettingsSession playerSettingsSession;

    /**
     * Returns true if a tracked quest hides chat or the player's induction mode is incomplete, and
     * the quest check runs first.
     */
    public static boolean isChatDisabled(ECPlayer player) {
        if(doesQuestDisableChat(player)) {
            return true;
        }
        return player.getInductionMode().isIncomplete();
    }

    private static boolean doesQuestDisableChat(ECPlayer player) {
        // Boolean.TRUE.equals treats a null setting as off. The QuestPlayer is only required when
        // the setting is on.
        if(Boolean.TRUE.equals(playerSettingsSession.getSettingsForPlayer(player).hideChatDuringQuests())) {
            QuestPlayer questPlayer = player.require(QuestPlayer.class);
            return questPlayer.hasTrackedQuest();
        }
        return false;
    }

    private ChatDisabledHelper() {}

}
