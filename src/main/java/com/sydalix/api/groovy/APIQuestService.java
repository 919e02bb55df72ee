package com.sydalix.api.groovy;

import com.sydalix.api.common.APIQuestDto;

/**
 * Quests are looked up by int id.
 */
@SuppressWarnings("unused")
public interface APIQuestService {

    /**
     * Gets a quest by its quest ID.
     *
     * @param questId The ID of the quest.
     * @return The matching {@link APIQuestDto quest}.
     */
    APIQuestDto getQuest(int questId);
}
