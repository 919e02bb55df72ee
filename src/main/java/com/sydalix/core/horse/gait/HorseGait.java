package com.sydalix.core.horse.gait;

/**
 * A main gait. Its sub-gaits are the speeds a rider picks within it; the main gaits form a chain
 * through getPrevious and getNext.
 */
public abstract class HorseGait
{
	/**
	 * The gait one step down; a gait with none below it returns itself.
	 */
	public HorseGait getPrevious()
	{
		return this;
	}

	/**
	 * The gait one step up; a gait with none above it returns itself.
	 */
	public HorseGait getNext()
	{
		// Returning this rather than null means a loop over getNext or getPrevious ends when the
		// result equals the current gait.
		return this;
	}

	public abstract String getAnimationName();

	/**
	 * These defaults fit a plain gait; subclasses override them to offer a variant or a lead
	 * choice.
	 */
	public boolean hasVariant()
	{
		return false;
	}

	public boolean hasLeadSelection()
	{
		return false;
	}

	/**
	 * Natural gaits are open to every horse; the others need a dominant DMRT3 allele.
	 */
	public boolean isNatural()
	{
		return true;
	}

	public abstract HorseSubGait getDefaultGait();

	public abstract HorseSubGait getLowestGait();

	public abstract HorseSubGait getHighestGait();

	public abstract double getCaloriesPerMinute();
}
