/*
 * Contract for starting a quest for a player from a chosen starting element; it throws
 * CannotStartQuestException when the quest may not start.
 */
package com.sydalix.core.quest;

import com.sydalix.core.quest.element.QuestStartElement;
import com.sydalix.core.quest.questplayer.QuestPlayer;

public interface QuestStartSession {

    void startQuest(final QuestPlayer player, final Quest quest, final QuestStartElement startElement)
        throws CannotStartQuestException;

}
