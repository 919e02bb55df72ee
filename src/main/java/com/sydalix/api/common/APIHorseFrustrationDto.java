/*
 * A frustration value that can be set outright, incremented or decremented.
 */
package com.sydalix.api.common;

public interface APIHorseFrustrationDto {
	public float getValue();
	public void setValue(float value);
	public void increment(float value);
	public void decrement(float value);
}
