package com.sydalix.core.horse.action;

import com.sydalix.core.horse.EQHorse;

/**
 * Handles whether a given horse action should be rejected
 */
public interface HorseActionRejecter {

	/**
	 * Whether the action should be rejected
	 *
	 * @param horse  the horse
	 * @param action the action
	 * @return true if the action should be rejected
	 */
	boolean shouldReject(EQHorse horse, HorseAction<?> action);

}
