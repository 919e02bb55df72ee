/*
 * A start element that fires its success output as soon as it activates.
 */
package com.sydalix.core.quest.element.lifecycle;

import com.sydalix.core.quest.element.QuestStartElement;
import com.sydalix.core.quest.questplayer.QuestPlayer;

public class QuestStartElementLifecycle extends QuestElementLifecycle<QuestStartElement> {

    public QuestStartElementLifecycle(QuestStartElement element, QuestPlayer player) {
        super(element, player);
    }

    @Override
    void onActivate() {
        activateSuccessOutput();
    }
}
