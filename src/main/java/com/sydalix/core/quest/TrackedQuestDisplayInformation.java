/*
 * Carries what is displayed for a tracked quest: its name, objective lines, update time, timer end
 * time and colour, and stopwatch start time.
 */
package com.sydalix.core.quest;

import com.sydalix.common.Argb;

import java.util.Date;
import java.util.List;

public record TrackedQuestDisplayInformation(
    String questName,
    List<String> objectives,
    Date updateTime,
    Date timerEndTime,
    Argb timerEndColor,
    Date stopwatchStartTime) {
}
