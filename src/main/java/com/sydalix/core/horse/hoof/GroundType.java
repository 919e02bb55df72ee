/*
 * Ground kinds used for hoof traction.
 */
package com.sydalix.core.horse.hoof;

public enum GroundType
{
	HARD,
	SOFT,
	LOOSE;
	
	public static GroundType getType(String type)
	{
		// Upper-casing makes "soft" match SOFT.
		return GroundType.valueOf(type.toUpperCase());
	}
}
