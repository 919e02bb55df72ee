/*
 * Maximum stamina as a base figure and a current one, both longs.
 */
package com.sydalix.api.common;

public interface APIHorseMaximumStaminaDto {
	
	public long getBase();
	public long getCurrent();
}
