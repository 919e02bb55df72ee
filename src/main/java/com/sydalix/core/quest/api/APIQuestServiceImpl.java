/*
 * Lets API callers fetch a quest by id: the quest is read from the injected QuestRepository and
 * wrapped in a quest DTO.
 */
package com.sydalix.core.quest.api;

import com.sydalix.api.common.APIQuestDto;
import com.sydalix.api.groovy.APIQuestService;
import com.sydalix.cdi.Service;
import com.sydalix.core.quest.APIQuestDtoImpl;
import com.sydalix.core.quest.Quest;
import com.sydalix.core.quest.QuestRepository;

public class APIQuestServiceImpl implements APIQuestService {
    @Service private QuestRepository questRepository;

    @Override
    public APIQuestDto getQuest(int questId) {
        // The lookup result is wrapped as it is, with no check for a missing quest.
        Quest quest = questRepository.findByKey(questId);

        return new APIQuestDtoImpl(quest);
    }
}
