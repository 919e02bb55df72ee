/*
 * Intelligence as a raw float and as a percentage.
 */
package com.sydalix.api.common;

public interface APIHorseIntelligenceDto {

	public float getValue();
	public double getPercentage();
}
