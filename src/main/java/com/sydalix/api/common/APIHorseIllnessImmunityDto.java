/*
 * Immunity as a float value; increase takes an int count.
 */
package com.sydalix.api.common;

public interface APIHorseIllnessImmunityDto {

	public float getValue();
	public void increase(int count);
}
