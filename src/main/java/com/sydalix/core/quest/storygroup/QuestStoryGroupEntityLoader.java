/*
 * Entity loader registered as "quest-story-group" that parses the key as an integer id and loads
 * that single story group into the repository; a non-numeric key fails in Integer.parseInt with
 * NumberFormatException.
 */
package com.sydalix.core.quest.storygroup;

import com.sydalix.cdi.Service;
import com.sydalix.core.entityload.EntityLoader;

public class QuestStoryGroupEntityLoader implements EntityLoader {

    @Service
    private QuestStoryGroupRepository questStoryGroupRepository;

    @Override
    public void load(final String key) {
        final int id = Integer.parseInt(key);
        questStoryGroupRepository.load(id);
    }

    @Override
    public String name() {
        return "quest-story-group";
    }
}
