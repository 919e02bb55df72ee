package com.sydalix.api.common;

/**
 * Three-level health status: green, amber or red.
 */
public interface APIHorseHealthStatusDto {

	public boolean isGreen();
	public boolean isAmber();
	public boolean isRed();
	
	/**
	 * Returns whether this horse is at or beyond the given minimum health status.
	 */
	public boolean isAtLeast(String minimumStatus);
	public String getDisplayString();
}
