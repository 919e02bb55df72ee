/*
 * Maps gait name strings to duration values; get is redeclared with its key named gaitString.
 */
package com.sydalix.api.common;

import java.util.Map;

public interface APIHorseGaitDurationDto extends Map<String, APIHorseGaitDurationValueDto> {

	@Override
	public APIHorseGaitDurationValueDto get(Object gaitString);
}
