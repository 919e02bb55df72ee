/*
 * Wraps one active quest timer, reporting its identifier and the time left until its end. toString
 * prints that remaining duration.
 */
package com.sydalix.core.quest.api;

import com.sydalix.api.common.APIActiveQuestTimerDto;
import com.sydalix.api.common.APIDurationDto;
import com.sydalix.common.util.DateUtils;
import com.sydalix.core.quest.state.ActiveQuestTimer;

import java.time.Duration;

public class APIActiveQuestTimerDtoImpl implements APIActiveQuestTimerDto {
    private final ActiveQuestTimer timer;

    public APIActiveQuestTimerDtoImpl(ActiveQuestTimer timer) {
        this.timer = timer;
    }

    @Override
    public String getIdentifier() {
        return timer.getIdentifier();
    }

    @Override
    public APIDurationDto getDurationLeft() {
        // Recomputed from the stored end time on each call. How a timer already past its end is
        // reported is left to DateUtils.durationUntil.
        Duration duration = DateUtils.durationUntil(timer.getEndTime());

        return new APIDurationDto(duration);
    }

    @Override
    public String toString() {
        return getDurationLeft().toString();
    }
}
