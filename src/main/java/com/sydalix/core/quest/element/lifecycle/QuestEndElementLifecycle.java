/*
 * Ends the quest for the player when the end element activates, completing or failing it according
 * to the end type, then removes the player from the cache of players playing that quest.
 */
package com.sydalix.core.quest.element.lifecycle;

import com.sydalix.common.QuestEndType;
import com.sydalix.core.quest.QuestPlayersCache;
import com.sydalix.core.quest.QuestStringInterpolator;
import com.sydalix.core.quest.element.QuestEndElement;
import com.sydalix.core.quest.questplayer.QuestPlayer;

public class QuestEndElementLifecycle extends QuestElementLifecycle<QuestEndElement> {

    private static final QuestPlayersCache questPlayersCache = QuestPlayersCache.getInstance();

    public QuestEndElementLifecycle(QuestEndElement element, QuestPlayer player) {
        super(element, player);
    }

    @Override
    void onActivate() {

        // The message is interpolated for the player only when the end title is shown and the
        // message has non-blank text; otherwise null is passed on.
        String endMessage = element.isShowEndTitle()
                && element.getEndMessage() != null
                && !element.getEndMessage().isBlank()
            ? new QuestStringInterpolator(player).execute(element.getEndMessage())
            : null;

        if (element.getEndType() == QuestEndType.SUCCESS) {
            questPlaySession.completeQuest(player, endMessage, element.getOutputId(), element.isShowEndTitle());
        } else if (element.getEndType() == QuestEndType.FAILURE) {
            questPlaySession.failQuest(player, endMessage, element.getOutputId(), element.isShowEndTitle());
        } else {
            // Any other end type throws here, before the player is removed from the cache.
            throw new IllegalArgumentException(String.format("Invalid end type: %s", element.getEndType().name()));
        }

        questPlayersCache.removePlayerFromPlayingQuest(element.getQuest(), player);
    }
}
