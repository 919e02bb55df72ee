/*
 * String-keyed map of quest objectives, with get narrowed to the objective type.
 */
package com.sydalix.api.common;

import java.util.Map;

public interface APIActiveQuestObjectivesDto extends Map<String, APIActiveQuestObjectiveDto> {
    APIActiveQuestObjectiveDto get(Object key);
}
