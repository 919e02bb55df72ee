/*
 * Shows the tracked quest at the top left: its name in larger text, one line per objective, then
 * an optional countdown and an optional stopwatch. setInfo stores the quest and records a clock
 * offset derived from the quest's update time, which both timers then apply. The static state is
 * shared by every instance and cleared by reset.
 */
package com.sydalix.mod.client.hud;

import com.sydalix.common.Argb;
import com.sydalix.common.util.DateUtils;
import com.sydalix.core.quest.TrackedQuestDisplayInformation;
import com.sydalix.mod.client.gui.GuiUtil;

import java.time.Duration;

public class QuestHudElement extends HudElement {
    private static TrackedQuestDisplayInformation trackedQuestDisplayInformation = null;
    private static Duration differenceWithServerTime = null;

    public static void setInfo(TrackedQuestDisplayInformation trackedQuestDisplayInformation){
        QuestHudElement.trackedQuestDisplayInformation = trackedQuestDisplayInformation;

        if (trackedQuestDisplayInformation != null) {
            // Only updated for non-null info, so clearing the quest with null keeps the previous
            // offset until reset.
            differenceWithServerTime = DateUtils.durationUntil(trackedQuestDisplayInformation.updateTime());
        }
    }

    @Override
    protected int getXPosition() {
        return 5;
    }

    @Override
    protected int getYPosition() {
        return 25;
    }

    @Override
    protected void render() {
        // Reading the static field once means a setInfo call during this frame cannot swap the
        // quest partway through.
        TrackedQuestDisplayInformation current = trackedQuestDisplayInformation;

        if(current != null) {
            int y = 0;

            // Quest name
            renderString(0, y, current.questName(), Argb.ARGB_WHITE, 1.3f);
            // The gap scales with the 1.3 text size, plus 10 pixels of spacing before the
            // objectives.
            y += (int) (GuiUtil.getStandardLineHeight() * 1.3) + 10;

            for (String objective : current.objectives()) {
                renderString(0, y, " - " + objective, Argb.ARGB_WHITE);
                y += GuiUtil.getStandardLineHeight() + 2;
            }

            if (current.timerEndTime() != null) {
                Duration durationUntil = DateUtils.durationUntil(current.timerEndTime());
                // Subtracts the stored offset, or nothing when none is known, whereas the
                // stopwatch below adds it.
                durationUntil = durationUntil.minus(offsetToServerTime(Duration.ZERO));

                String timerString = buildTimerString(durationUntil);
                Argb timerColor = determineTimerColor(durationUntil);

                renderString(0, y, timerString, timerColor);
                y += GuiUtil.getStandardLineHeight() + 2;
            }

            if (current.stopwatchStartTime() != null) {
                Duration durationSince = DateUtils.durationSince(current.stopwatchStartTime());
                durationSince = offsetToServerTime(durationSince);

                String stopwatchString = buildTimerString(durationSince);

                renderString(0, y, stopwatchString, Argb.ARGB_WHITE);
            }
        }
    }

    @Override
    protected void reset() {
        trackedQuestDisplayInformation = null;
        differenceWithServerTime = null;
    }

    /**
     * The added second rounds the display up: 59.4 seconds becomes 60.4, shown as 01:00, and a
     * fraction of a second left still shows 00:01. Minutes are not capped, so values above 99
     * widen the field.
     */
    public String buildTimerString(Duration duration) {
        duration = duration.plusSeconds(1);

        long minutes = duration.toMinutes();
        long seconds = duration.minusMinutes(minutes).getSeconds();

        return String.format("%02d:%02d", minutes, seconds);
    }

    private Argb determineTimerColor(Duration duration) {
        Argb timerEndColor = trackedQuestDisplayInformation.timerEndColor();

        // Any remaining time under ten seconds, including time past the end, switches to the
        // quest's end color, or red when none is set.
        if (duration.toMillis() < 10_000) {
            return timerEndColor != null ? timerEndColor : Argb.ARGB_RED;
        } else {
            return Argb.ARGB_WHITE;
        }
    }

    private Duration offsetToServerTime(Duration duration) {
        if (differenceWithServerTime != null) {
            return duration.plus(differenceWithServerTime);
        } else {
            return duration;
        }
    }

}
