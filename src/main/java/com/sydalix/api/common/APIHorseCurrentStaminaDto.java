/*
 * Reports stamina three ways: whole points, a float value and a percentage.
 */
package com.sydalix.api.common;

public interface APIHorseCurrentStaminaDto {

	public long getPoints();
	public float getValue();
	public double getPercentage();
}
