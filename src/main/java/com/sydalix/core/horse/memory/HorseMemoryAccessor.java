/*
 * Reads a horse's memory as the MemoryTrait value and turns it into a percentage and a random
 * check.
 */
package com.sydalix.core.horse.memory;

import com.sydalix.common.util.ProbabilityUtils;
import com.sydalix.core.horse.AbstractHorseAccessor;
import com.sydalix.core.horse.EQHorse;

public class HorseMemoryAccessor extends AbstractHorseAccessor {

	public HorseMemoryAccessor(EQHorse horse) {
		super(horse);
	}

	public float getValue() {
		return horse.getTraits().getValue(MemoryTrait.class);
	}

	/**
	 * The trait value is a fraction, so 0.25 becomes 25.0.
	 */
	public double getPercentage() {
		return getValue() * 100d;
	}

	/**
	 * The percentage is passed to the probability test, not the raw fraction.
	 */
	public boolean test() {
		return ProbabilityUtils.testPercentageProbability(getPercentage());
	}

}
