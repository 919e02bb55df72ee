/*
 * Relationship coefficients overall or with one other horse, line and incest counts, and a
 * settable unlocked flag.
 */
package com.sydalix.api.common;

public interface APIHorseLineageDto {
	public float getCoefficientOfRelationship();
	public float getCoefficientOfRelationshipWith(APIHorseDto horse);
	public int getLines();
	public int getIncestCount();
	public boolean isUnlocked();
	public void setUnlocked(boolean unlocked);
}
