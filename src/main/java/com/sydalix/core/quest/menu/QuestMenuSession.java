package com.sydalix.core.quest.menu;

import com.sydalix.common.QuestType;
import com.sydalix.common.coordinate.BlockCoordinate;
import com.sydalix.core.npc.NPC;
import com.sydalix.core.quest.questplayer.QuestPlayer;

import java.util.List;

/**
 * Builds the quest menu contents for a player, either browsed by quest type and story group or
 * reached through an NPC or a block.
 */
public interface QuestMenuSession {

    /**
     * Find the top level menu sections for a quest type
     *
     * @return The top level menu sections for quests
     */
    List<QuestMenuItem> retrieveQuestMenuSections(QuestPlayer questPlayer, QuestType questType);

    /**
     * Find the menu sections for quests in a sub group
     *
     * @param questPlayer The quest player
     * @param questType The type of quest being accessed
     * @param subGroup the subgroup to load the quest menu items for
     * @return The quest menu items for the subgroup
     */
    List<QuestMenuItem> retrieveQuestMenuSections(QuestPlayer questPlayer, QuestType questType, int subGroup);

    /**
     * Retrieves a list of quest menu items associated with the provided player and NPC.
     * <p>
     * This method filters the available quests based on the interaction criteria with the specified NPC and processes
     * them into a list of menu items for the given player.
     *
     * @param questPlayer The quest player whose quests are being retrieved
     * @param npc The NPC from which the quests are being retrieved
     * @return A list of quest menu items that can be interacted with
     */
    List<QuestMenuItem> retrieveQuestMenuItemsForNpc(QuestPlayer questPlayer, NPC npc);

    /**
     * Retrieves a list of quest menu items associated with the provided player and block coordinate.
     * <p>
     * This method filters the available quests based on the interaction criteria with the specified block coordinate
     * and processes them into a list of menu items for the given player.
     *
     * @param questPlayer The quest player whose quests are being retrieved
     * @param block The block from which the quests are being retrieved
     * @return A list of quest menu items that can be interacted with
     */
    List<QuestMenuItem> retrieveQuestMenuItemsForBlockInteract(QuestPlayer questPlayer, BlockCoordinate block);

    /**
     * Retrieves a list of quest menu items associated with the player's in-progress quests.
     * <p>
     * This method identifies the quests the player is currently engaged in and processes them into a list of in-progress quest menu items.
     *
     * @param questPlayer The quest player whose in-progress quests are being retrieved
     * @return A list of in-progress quest menu items for the specified player
     */
    List<QuestInProgressMenuItem> retrieveInProgressQuestMenuItemsForPlayer(QuestPlayer questPlayer);

}
