/*
 * String-keyed map of quest timers, with get narrowed to the timer type.
 */
package com.sydalix.api.common;

import java.util.Map;

public interface APIActiveQuestTimersDto extends Map<String, APIActiveQuestTimerDto> {
    APIActiveQuestTimerDto get(Object key);
}
