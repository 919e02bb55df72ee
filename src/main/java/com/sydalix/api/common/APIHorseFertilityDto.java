/*
 * Fertility as a percentage and as a raw float value.
 */
package com.sydalix.api.common;

public interface APIHorseFertilityDto {

	public double getPercentage();
	public float getValue();
}
