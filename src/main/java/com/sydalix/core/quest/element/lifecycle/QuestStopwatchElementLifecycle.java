/*
 * Records the moment a stopwatch element activates and passes control on at once, while the
 * element itself stays active. Saving and pausing are refused while it is active, and reset clears
 * the recorded start time.
 */
package com.sydalix.core.quest.element.lifecycle;

import com.sydalix.core.quest.element.QuestStopwatchElement;
import com.sydalix.core.quest.questplayer.QuestPlayer;

import java.util.Date;

public class QuestStopwatchElementLifecycle extends QuestElementLifecycle<QuestStopwatchElement> {

    private Date startTime = null;
    public QuestStopwatchElementLifecycle(QuestStopwatchElement element, QuestPlayer player) {
        super(element, player);
    }

    @Override
    void onActivate() {
        // The start time is set before the output fires, so elements activated by that output can
        // already read it.
        startTime = new Date();
        activateSuccessOutput();
    }

    public Date getStartTime() {
        return startTime;
    }

    @Override
    boolean shouldDeactivateOnOutput() {
        return false;
    }

    @Override
    void reset() {
        startTime = null;
    }

    @Override
    public boolean allowSaveWhenActive() {
        return false;
    }

    @Override
    public boolean allowPauseWhenActive() {
        return false;
    }
}
