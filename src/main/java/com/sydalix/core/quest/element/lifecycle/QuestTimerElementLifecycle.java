/*
 * Fires the success output once, after the element's configured duration. Activation schedules a
 * one-shot task on a Timer and records the end time; deactivation cancels that task. Reset builds
 * a new Timer named from the quest id and the element's name key.
 */
package com.sydalix.core.quest.element.lifecycle;

import com.sydalix.common.util.DateUtils;
import com.sydalix.common.util.ThreadUtils;
import com.sydalix.core.quest.QuestException;
import com.sydalix.core.quest.element.QuestTimerElement;
import com.sydalix.core.quest.questplayer.QuestPlayer;

import java.util.Date;
import java.util.Timer;
import java.util.TimerTask;

public class QuestTimerElementLifecycle extends QuestElementLifecycle<QuestTimerElement> {
    private Timer timer = null;
    private TimerTask timerTask = null;

    private Date endTime = null;

    public QuestTimerElementLifecycle(QuestTimerElement element, QuestPlayer player) {
        super(element, player);
        // Calling reset in the constructor ensures the Timer exists before the first activation.
        reset();
    }

    @Override
    void onActivate() {
        timerTask = new TimerTask() {
            @Override
            public void run() {
                try {
                    // Runs on the timer thread, so a QuestException is caught here and aborts the
                    // player's tracked quest instead of escaping.
                    activateSuccessOutput();
                } catch(QuestException ex) {
                    questPlaySession.abortTrackedQuestWithError(player, ex.getMessage());
                }
            }
        };
        // The end time is the current time plus the duration in milliseconds, and it is kept for
        // getEndTime.
        endTime = DateUtils.futureMillisOffset(element.getTimerDuration());
        timer.schedule(timerTask, endTime);
    }

    public Date getEndTime() {
        return endTime;
    }

    @Override
    void onDeactivate() {
        timerTask.cancel();
    }

    @Override
    void reset() {
        timer = new Timer(ThreadUtils.threadName(element.getQuest().getId() + "_" + element.getNameKey()));
        timerTask = null;
    }
}
