/*
 * Adds the behaviour shared by quest objectives on top of the generic element lifecycle. Its
 * activation is final: it sends the start message and shows the title, then calls
 * onObjectiveActivate, so subclasses hook in there instead of overriding onActivate.
 */
package com.sydalix.core.quest.element.lifecycle;

import com.sydalix.cdi.Service;
import com.sydalix.core.quest.QuestStringInterpolator;
import com.sydalix.core.quest.element.QuestObjective;
import com.sydalix.core.quest.placeholder.QuestPlaceholderSession;
import com.sydalix.core.quest.questplayer.QuestPlayer;

public abstract class QuestObjectiveElementLifecycle<O extends QuestObjective> extends QuestElementLifecycle<O> {

    @Service
    private static QuestPlaceholderSession questPlaceholderSession;

    QuestObjectiveElementLifecycle(O element, QuestPlayer player) {
        super(element, player);
    }

    public String getHint() {
        return element.getHint();
    }

    @Override
    final void onActivate() {
        // A null or blank start message sends nothing; otherwise placeholders are translated first
        // and the string interpolator runs on the result.
        if(element.getStartMessage() != null && !element.getStartMessage().isBlank()) {
            String message = questPlaceholderSession.translatePlaceholders(
                    element.getStartMessage(),
                    player,
                    element.getQuest()
            );

            message = new QuestStringInterpolator(player, this)
                    .execute(message);

            player.sendMessage(message);
        }

        if(element.isShowTitle()) {
            String title = new QuestStringInterpolator(player, this).execute(getName());
            player.sendTitle(title, "");
        }

        onObjectiveActivate();
    }

    /**
     * Default hook that does nothing, for objectives with no extra activation work.
     */
    void onObjectiveActivate() {

    }

}
