package com.sydalix.api.common;

/**
 * Hoof state of a horse.
 */
public interface APIHorseHoovesDto {

	public void trim();
	public int getLengthPercentage();
	
	/**
	 * Returns the hoof wear amount.
	 */
	public double getWear();
	
	/**
	 * Sets the hoof wear amount.
	 */
	public void setWear(float value);
	
	/**
	 * Traction for the given surface name.
	 */
	public float getTraction(String surface);
}
