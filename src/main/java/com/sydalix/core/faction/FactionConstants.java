/*
 * Holds variable names shared with Groovy scripts, in a class that cannot be instantiated.
 */
package com.sydalix.core.faction;

public class FactionConstants {

	public static final String GROOVY_VARIABLE_FAST_TRAVEL_GROUP_ID = "fastTravelGroupId";
	public static final String GROOVY_VARIABLE_SHOULD_RESTRICT = "shouldRestrict";

	private FactionConstants() {
		// Empty constructor
	}
}
