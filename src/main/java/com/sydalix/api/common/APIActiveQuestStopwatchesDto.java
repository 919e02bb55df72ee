/*
 * String-keyed map of stopwatches, with get narrowed to the stopwatch type.
 */
package com.sydalix.api.common;

import java.util.Map;

public interface APIActiveQuestStopwatchesDto extends Map<String, APIActiveQuestStopwatchDto> {
    APIActiveQuestStopwatchDto get(Object key);
}
