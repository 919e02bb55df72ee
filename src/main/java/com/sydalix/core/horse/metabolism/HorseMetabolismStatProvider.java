package com.sydalix.core.horse.metabolism;

import com.sydalix.core.horse.EQHorse;

public interface HorseMetabolismStatProvider {

	/**
	 * Provides a metabolism factor which will affect the horses metabolism rate. This metabolism offset is relative to
	 * the base metabolism percentage that the horse is assigned.
	 * (i.e. if the horse has a base metabolism of 80%, and this returns 20%, the horses metabolism will be 100%)
	 *
	 * @param horse - The horse with which to calculate the metabolism factor for
	 * @return A positive or negative metabolism percentage as a decimal notation (0.2f = 20%, -0.1f = -10%, and so on).
	 */
	float getMetabolismFactor(EQHorse horse);

}
