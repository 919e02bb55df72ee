/*
 * Jump value beside its base value, with impaired and increased flags.
 */
package com.sydalix.api.common;

public interface APIHorseJumpDto {

	public float getValue();
	public float getBaseValue();
	public boolean isImpaired();
	public boolean isIncreased();
}
