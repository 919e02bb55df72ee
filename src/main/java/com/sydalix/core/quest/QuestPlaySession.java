package com.sydalix.core.quest;

import com.sydalix.core.quest.questplayer.QuestPlayer;

import java.util.UUID;

/**
 * Every operation acts on the player's tracked quest unless a quest is passed explicitly.
 */
public interface QuestPlaySession {
	/**
	 * Sets the tracked quest for a player
	 *
	 * @param player
	 *            The player to set the active quest state
	 * @param questId
	 *            The ID for the quest to track
	 */
	void setTrackedQuest(QuestPlayer player, int questId);

	/**
	 * Sets the tracked quest for the given player to paused
	 */
	void pauseTrackedQuest(QuestPlayer player) throws CannotPauseQuestException;

	/**
	 * Abandon currently running quest for player.
	 *
	 * @param player
	 *            The player to abort quest
	 */
	void abandonTrackedQuest(QuestPlayer player);

	/**
	 * Abandon provided quest for the player.
	 *
	 * @param player The player
	 */
	void abandonQuest(QuestPlayer player, Quest quest);

	/**
	 * Abort the quest player is playing
	 *
	 * @param player
	 *            The player to abort quest
	 */
	void abortTrackedQuestWithError(QuestPlayer player, String errorMessage);

	/**
	 * Completes a quest for a player
	 *
	 * @param completeMessage	The message to display to the player in the quest complete message box
	 * @param outputId			The id of the output that the player completed
	 * @param showEndTitle	Whether we should show the endTitle at the end, or if we'll be showing something else
	 */
	void completeQuest(QuestPlayer player, String completeMessage, UUID outputId, boolean showEndTitle);

	/**
	 * Fails a quest for a player
	 *
	 * @param failMessage		The message to display to the player in the quest failed message box
	 * @param outputId			The id of the output that the player completed
	 * @param showEndTitle	Whether we should show the endTitle at the end, or if we'll be showing something else
	 */
	void failQuest(QuestPlayer player, String failMessage, UUID outputId, boolean showEndTitle);

	/**
	 * Sets the NPC references for the given player into their state
	 */
	void setQuestNPCs(QuestPlayer player);

	/**
	 * Deactivates Lifecycles, removes the quest from the player's in-progress quests, resets NPCs and clears
	 * the compass for the specified Quest and Player.
	 */
	void clearQuestStateForPlayer(Quest quest, QuestPlayer player);
}
