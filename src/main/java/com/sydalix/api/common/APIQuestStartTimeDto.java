/*
 * Gives a quest's start date and the time elapsed since then.
 */
package com.sydalix.api.common;

import java.util.Date;

public interface APIQuestStartTimeDto {
    Date getDate();
    APIDurationDto getDurationSince();
}
