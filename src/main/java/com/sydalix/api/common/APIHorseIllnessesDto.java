/*
 * A list of illnesses that can also give one, look one up, list uncured ones, read immunity or
 * check for deadly ones.
 */
package com.sydalix.api.common;

import java.util.List;

public interface APIHorseIllnessesDto extends List<APIHorseIllnessDto> {

	public void give(APIIllnessDto illness);
	public APIHorseIllnessDto getIllness(APIIllnessDto illness);
	public APIIllnessesUncuredDto getUncured();
	public APIHorseIllnessImmunityDto getImmunity(APIIllnessDto illness);
	public boolean isHasDeadly();
}
