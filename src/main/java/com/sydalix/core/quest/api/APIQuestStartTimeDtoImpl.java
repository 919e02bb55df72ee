/*
 * Wraps a quest's start date, exposing the date itself and the duration elapsed since it. toString
 * prints that elapsed duration.
 */
package com.sydalix.core.quest.api;

import com.sydalix.api.common.APIDurationDto;
import com.sydalix.api.common.APIQuestStartTimeDto;
import com.sydalix.common.util.DateUtils;

import java.time.Duration;
import java.util.Date;

public class APIQuestStartTimeDtoImpl implements APIQuestStartTimeDto {
    private final Date date;
    public APIQuestStartTimeDtoImpl(Date date) {
        this.date = date;
    }

    @Override
    public Date getDate() {
        return date;
    }

    @Override
    public APIDurationDto getDurationSince() {
        // Computed on each call from the stored date, so the returned duration grows as time
        // passes.
        Duration duration = DateUtils.durationSince(getDate());

        return new APIDurationDto(duration);
    }

    @Override
    public String toString() {
        return getDurationSince().toString();
    }
}
