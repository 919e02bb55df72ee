/*
 * Height in two units: hands and meters.
 */
package com.sydalix.api.common;

public interface APIHorseHeightDto {

	public double getHands();
	public double getMeters();
}
