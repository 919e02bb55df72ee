/*
 * Contract for finding which quests a player can start, either for one given quest or by matching
 * a trigger such as a location, an NPC or a block. The location lookup yields at most one result;
 * the NPC and block lookups yield a stream of every match.
 */
package com.sydalix.core.quest;

import com.sydalix.common.coordinate.BlockCoordinate;
import com.sydalix.common.coordinate.Coordinate;
import com.sydalix.core.npc.NPC;
import com.sydalix.core.player.ECPlayer;

import java.util.Optional;
import java.util.stream.Stream;

public interface QuestStartConditionSession {

    QuestStartDetails findBlankStarterForQuest(ECPlayer player, Quest quest);

    Optional<QuestStartDetails> findQuestWithStartingLocation(ECPlayer player, Coordinate coordinate);

    Stream<QuestStartDetails> findQuestsWithStartingNpc(ECPlayer player, NPC npc);

    Stream<QuestStartDetails> findQuestsForBlockCoordinate(ECPlayer player, BlockCoordinate coordinate);

}
