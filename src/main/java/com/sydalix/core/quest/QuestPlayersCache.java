/*
 * Process-wide singleton that maps each quest id to the ids of the players recorded as playing it.
 * Start code adds entries, and callers remove one player or clear a whole quest.
 */
package com.sydalix.core.quest;

import com.sydalix.common.ListMap;
import com.sydalix.core.player.ECPlayer;

import java.util.List;

public class QuestPlayersCache {

    /**
     * Created eagerly when the class loads; the private constructor below keeps this the only
     * instance.
     */
    private static final QuestPlayersCache instance = new QuestPlayersCache();

    public static QuestPlayersCache getInstance() {
        return instance;
    }

    /*
    Players currently playing each quest
    (quest id, player id)
     */
    private final ListMap<Integer, Integer> playerQuestMap = new ListMap<>();

    private QuestPlayersCache() {}

    public void setPlayerPlayingQuest(ECPlayer player, Quest quest) {
        playerQuestMap.add(quest.getId(), player.getId());
    }

    public List<Integer> getPlayersPlayingQuest(int questId) {
        return playerQuestMap.get(questId);
    }

    public void removePlayerFromPlayingQuest(Quest quest, ECPlayer player) {
        playerQuestMap.remove(quest.getId(), player.getId());
    }

    public void resetQuest(Quest quest) {
        // Drops every player recorded for this quest in one call, unlike
        // removePlayerFromPlayingQuest, which removes a single pair.
        playerQuestMap.clear(quest.getId());
    }

}
