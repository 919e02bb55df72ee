/*
 * Gives map-style lookup of a player's quests, where each lookup builds a per-player quest view
 * backed by this player's accessor. A key can be a quest id or a quest DTO. The quest repository
 * is a static injected field, so every instance shares it.
 */
package com.sydalix.core.player.quest;

import com.sydalix.api.common.APIPlayerQuestDto;
import com.sydalix.api.common.APIPlayerQuestsDto;
import com.sydalix.api.common.APIQuestDto;
import com.sydalix.cdi.Service;
import com.sydalix.common.MapAdapter;
import com.sydalix.core.quest.APIQuestDtoImpl;
import com.sydalix.core.quest.Quest;
import com.sydalix.core.quest.QuestRepository;

public class APIPlayerQuestsDtoImpl extends MapAdapter<APIQuestDto, APIPlayerQuestDto> implements APIPlayerQuestsDto {
    private final PlayerQuestAccessor playerQuestAccessor;

    @Service
    private static QuestRepository questRepository;

    public APIPlayerQuestsDtoImpl(PlayerQuestAccessor playerQuestAccessor) {
        this.playerQuestAccessor = playerQuestAccessor;
    }

    /**
     * Nothing is cached. Each call creates a new APIPlayerQuestDtoImpl, so two lookups of the same
     * key return different objects that share one accessor.
     */
    @Override
    public APIPlayerQuestDto get(Object key) {
        Quest quest = getFromKey(key);
        return new APIPlayerQuestDtoImpl(quest, playerQuestAccessor);
    }

    /**
     * An Integer key is looked up in the repository by id, and an APIQuestDtoImpl key is unwrapped
     * to its quest. Any other type, null included because instanceof is false for null, is
     * rejected with IllegalArgumentException.
     */
    private Quest getFromKey(Object key) {
        if (key instanceof Integer) {
            int id = (Integer) key;

            return questRepository.findByKey(id);
        } else if (key instanceof APIQuestDtoImpl) {
            APIQuestDtoImpl questDto = (APIQuestDtoImpl) key;

            return questDto.getQuest();
        } else {
            throw new IllegalArgumentException("Invalid key provided");
        }
    }
}
