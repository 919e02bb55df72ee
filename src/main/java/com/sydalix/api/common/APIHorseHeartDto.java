package com.sydalix.api.common;

/**
 * Heart data of a horse.
 */
public interface APIHorseHeartDto {

	/**
	 * Returns the horse's heart rate.
	 */
	public double getRate();
}
