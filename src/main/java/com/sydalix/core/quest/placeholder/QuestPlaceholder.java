/*
 * Contract shared by global and local placeholders: an identifier and its script.
 */
package com.sydalix.core.quest.placeholder;

public interface QuestPlaceholder {

    String getIdentifier();
    String getScript();
}
