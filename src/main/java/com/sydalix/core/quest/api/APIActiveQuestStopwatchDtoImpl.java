/*
 * Wraps one running stopwatch of an active quest, reporting its identifier and the time elapsed
 * since its start. toString prints that elapsed duration.
 */
package com.sydalix.core.quest.api;

import com.sydalix.api.common.APIActiveQuestStopwatchDto;
import com.sydalix.api.common.APIDurationDto;
import com.sydalix.common.util.DateUtils;
import com.sydalix.core.quest.state.ActiveQuestStopwatch;

import java.time.Duration;

public class APIActiveQuestStopwatchDtoImpl implements APIActiveQuestStopwatchDto {
    private final ActiveQuestStopwatch stopwatch;

    public APIActiveQuestStopwatchDtoImpl(ActiveQuestStopwatch stopwatch) {
        this.stopwatch = stopwatch;
    }

    @Override
    public String getIdentifier() {
        return stopwatch.getIdentifier();
    }

    @Override
    public APIDurationDto getDurationRunning() {
        // Recomputed from the stored start time on every call, so two calls a moment apart return
        // different durations; nothing is cached.
        Duration duration = DateUtils.durationSince(stopwatch.getStartTime());

        return new APIDurationDto(duration);
    }

    @Override
    public String toString() {
        return getDurationRunning().toString();
    }
}
