/*
 * Wraps one quest and one player's quest accessor so API callers can start that quest or ask
 * whether the player has completed it. If the quest cannot be started, the
 * CannotStartQuestException is turned into a failed response that carries the exception's message.
 */
package com.sydalix.core.player.quest;

import com.sydalix.api.common.APIPlayerQuestDto;
import com.sydalix.api.common.APIResponse;
import com.sydalix.core.quest.CannotStartQuestException;
import com.sydalix.core.quest.Quest;

public class APIPlayerQuestDtoImpl implements APIPlayerQuestDto {
    private final Quest quest;
    private final PlayerQuestAccessor playerQuestAccessor;

    public APIPlayerQuestDtoImpl(Quest quest, PlayerQuestAccessor playerQuestAccessor) {
        this.quest = quest;
        this.playerQuestAccessor = playerQuestAccessor;
    }

    @Override
    public APIResponse start(String startElementKey) {
        try {
            // A key whose element is not a start element raises IllegalArgumentException in the
            // accessor. That exception is not caught here, so it reaches the caller instead of
            // becoming a failed response.
            playerQuestAccessor.startQuest(quest, startElementKey);
            return APIResponse.success();
        } catch (CannotStartQuestException ex) {
            return APIResponse.fail(ex.getMessage());
        }
    }

    @Override
    public boolean isPlayed() {
        return playerQuestAccessor.hasPlayedQuest(quest);
    }
}
