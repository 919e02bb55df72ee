/*
 * Loads one global placeholder into the repository by id, given as a decimal string, under the
 * loader name quest-global-placeholder.
 */
package com.sydalix.core.quest.placeholder;

import com.sydalix.cdi.Service;
import com.sydalix.core.entityload.EntityLoader;

public class QuestGlobalPlaceholderEntityLoader implements EntityLoader {

    @Service
    private QuestGlobalPlaceholderRepository questGlobalPlaceholderRepository;

    @Override
    public void load(String key) {
        // Integer.parseInt throws NumberFormatException for a non-numeric or out-of-range key.
        int id = Integer.parseInt(key);
        questGlobalPlaceholderRepository.load(id);
    }

    @Override
    public String name() {
        return "quest-global-placeholder";
    }
}
