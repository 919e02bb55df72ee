/*
 * Declares the quest operations that QuestCommand and QuestListener drive. Methods that return
 * Response answer player commands. The boolean methods report whether an NPC interaction or
 * conversation response was handled, and the void methods act through side effects such as menus
 * and display updates.
 */
package com.sydalix.mod.quest;

import com.sydalix.base.response.Response;
import com.sydalix.common.QuestType;
import com.sydalix.common.coordinate.BlockCoordinate;
import com.sydalix.common.coordinate.Coordinate;
import com.sydalix.core.npc.NPC;
import com.sydalix.core.player.ECPlayer;
import com.sydalix.core.quest.element.conversation.QuestConversationActionResponse;
import com.sydalix.core.quest.menu.QuestMenuItem;
import com.sydalix.core.quest.questplayer.QuestPlayer;
import com.sydalix.mod.player.OnlinePlayer;

import java.util.List;
import java.util.UUID;

public interface QuestService {

    Response onQuests(OnlinePlayer player);

    /**
     * QuestListener calls this, onStartingBlockInteract and noActiveQuestInteract only for players
     * without a tracked quest.
     */
    void onStartingLocationReach(ECPlayer player, Coordinate coordinate);

    void onStartingBlockInteract(ECPlayer onlinePlayer, BlockCoordinate blockCoordinate);

    void showInProgressQuestsMenu(OnlinePlayer player);

    void showAvailableQuestsMenu(OnlinePlayer player, QuestType type);

    void showMenuForGroup(OnlinePlayer player, int menuGroupId, QuestType type);

    void startQuest(ECPlayer ecPlayer, int questId, UUID npcId);

    /**
     * Also called on join with the saved tracked quest's id, and there its Response is ignored.
     */
    Response setTrackedQuest(OnlinePlayer player, int questId);

    Response pauseTrackedQuest(OnlinePlayer player);

    Response abandonTrackedQuest(OnlinePlayer player);

    Response resetQuestProgress(OnlinePlayer player);

    /**
     * A true result makes QuestListener cancel the NPC interaction event.
     */
    boolean onObjectiveNpcInteract(QuestPlayer player, NPC npc);

    /**
     * QuestListener ignores this result.
     */
    boolean processResponseForPlayer(QuestConversationActionResponse response, QuestPlayer player);

    /**
     * npcId is an int here, while startQuest takes a UUID for the NPC.
     */
    void noActiveQuestInteract(OnlinePlayer player, int npcId, List<QuestMenuItem> quests);

    void onObjectivePlayerMove(QuestPlayer questPlayer, Coordinate coordinate);

    void onObjectiveBlockInteract(QuestPlayer questPlayer, BlockCoordinate blockCoordinate);

    void updateQuestInfoDisplay(QuestPlayer questPlayer);
}
