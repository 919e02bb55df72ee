/*
 * Control and steering, each as a raw float and as a percentage.
 */
package com.sydalix.api.common;

public interface APIHorseHandlingDto {

	public double getControlPercentage();
	public float getControl();
	public double getSteeringPercentage();
	public float getSteering();
}
