/*
 * Carries out quest actions for one wrapped player: starting a quest at a named start element, and
 * checking the quest log for completion. The quest start session and quest log session are static
 * injected fields shared by every accessor, while the player comes from the base accessor.
 */
package com.sydalix.core.player.quest;

import com.sydalix.cdi.Service;
import com.sydalix.core.player.AbstractPlayerAccessor;
import com.sydalix.core.player.CorePlayer;
import com.sydalix.core.quest.CannotStartQuestException;
import com.sydalix.core.quest.Quest;
import com.sydalix.core.quest.QuestStartSession;
import com.sydalix.core.quest.element.QuestElement;
import com.sydalix.core.quest.element.QuestStartElement;
import com.sydalix.core.quest.log.QuestLogSession;
import com.sydalix.core.quest.questplayer.QuestPlayer;

public class PlayerQuestAccessor extends AbstractPlayerAccessor {
    @Service
    private static QuestStartSession questStartSession;
    @Service
    private static QuestLogSession questLogSession;

    public PlayerQuestAccessor(CorePlayer player) {
        super(player);
    }

    /**
     * Gets the player's QuestPlayer through require, then looks up the element by its name key. If
     * the element is not a QuestStartElement (a null lookup result counts, since instanceof is
     * false for null), IllegalArgumentException is thrown before the start session is reached.
     * Refusals from the start session surface as CannotStartQuestException.
     */
    public void startQuest(Quest quest, String startElementKey) throws CannotStartQuestException {
        QuestPlayer questPlayer = player.require(QuestPlayer.class);
        QuestElement element = quest.getElementByNameKey(startElementKey);

        if (!(element instanceof QuestStartElement)) {
            throw new IllegalArgumentException(String.format("Element %s is not a starting element", startElementKey));
        }

        QuestStartElement startElement = (QuestStartElement) element;

        questStartSession.startQuest(questPlayer, quest, startElement);
    }

    /**
     * Hands off to the quest log's completion check for this player, matching the quest by its id.
     */
    public boolean hasPlayedQuest(Quest quest) {
        return questLogSession.hasPlayerCompletedQuest(player, quest.getId());
    }
}
