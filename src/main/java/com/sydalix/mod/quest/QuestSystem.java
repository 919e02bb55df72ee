/*
 * Runs the quest subsystem's lifecycle. On load it asks the load service for quests and then data.
 * On enable it starts draining the conversation action queue into the quest service, answers Redis
 * requests on the "quest_players" channel with the ids of players on a quest, and reloads rewards
 * when the reward channel publishes. On disable it shuts the action queue down.
 */
package com.sydalix.mod.quest;

import com.sydalix.cdi.Service;
import com.sydalix.common.QuestPlayersResponseMessage;
import com.sydalix.core.quest.QuestLoadService;
import com.sydalix.core.quest.QuestPlayersCache;
import com.sydalix.core.quest.element.conversation.QuestConversationActionProcessQueue;
import com.sydalix.core.system.SubSystem;
import com.sydalix.redis.RedisChannelSubscription;
import com.sydalix.redis.RedisRequestReceiver;

import java.util.List;

public class QuestSystem implements SubSystem {

    @Service
    private QuestLoadService questLoadService;

    @Service
    private QuestService questService;

    private final RedisRequestReceiver<Integer, QuestPlayersResponseMessage> questPlayersRedisRequestReceiver
        = new RedisRequestReceiver<>("quest_players");

    private final QuestConversationActionProcessQueue questConversationActionProcessQueue =
        QuestConversationActionProcessQueue.getInstance();

    private final QuestPlayersCache questPlayersCache = QuestPlayersCache.getInstance();

    private final RedisChannelSubscription<Integer> questRewardChannel
        = new RedisChannelSubscription<>("quest-reward-update");

    @Override
    public void onLoad() {
        questLoadService.loadQuests();
        questLoadService.loadData();
    }

    @Override
    public void onEnable() {
        // Each queued entry carries both the action response and the player it belongs to, so
        // processing needs no lookup here.
        questConversationActionProcessQueue.consumeActions(
            (entry) -> questService.processResponseForPlayer(entry.actionResponse(), entry.player())
        );

        questPlayersRedisRequestReceiver.registerListener(this::handleQuestPlayerRequest);

        questRewardChannel.subscribe(questLoadService::loadRewardUpdate);
    }

    /**
     * Answers a request from the players cache alone. The quest id is passed through as given.
     */
    private QuestPlayersResponseMessage handleQuestPlayerRequest(int questId) {
        final List<Integer> players = questPlayersCache.getPlayersPlayingQuest(questId);
        return new QuestPlayersResponseMessage(players);
    }

    @Override
    public void onDisable() {
        questConversationActionProcessQueue.shutdown();
    }

}
