/*
 * Contract for resetting a player's quest progress.
 */
package com.sydalix.core.quest.progress;

import com.sydalix.core.player.ECPlayer;

public interface QuestProgressResetSession {

    void resetQuestProgressForPlayer(ECPlayer player);
}
