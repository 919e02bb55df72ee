/*
 * Entry points that route a player's NPC talk, location change or block interaction into the quest
 * system. Only NPC talk gives a result back, an optional conversation response; the other two
 * return nothing.
 */
package com.sydalix.core.quest;

import com.sydalix.common.coordinate.BlockCoordinate;
import com.sydalix.common.coordinate.Coordinate;
import com.sydalix.core.npc.NPC;
import com.sydalix.core.quest.element.conversation.QuestConversationActionResponse;
import com.sydalix.core.quest.questplayer.QuestPlayer;

import java.util.Optional;

public interface QuestActionProcessSession {

    Optional<QuestConversationActionResponse> processNPCTalk(QuestPlayer player, NPC npc, Object promptInput);

    void processLocationChange(QuestPlayer player, Coordinate coordinate);

    void processBlockInteract(QuestPlayer player, BlockCoordinate blockCoordinate);

}
