/*
 * Computes a horse's metabolism as a fraction, from its base metabolism percentage and the factors
 * of all injected HorseMetabolismStatProvider services.
 */
package com.sydalix.core.horse.metabolism;

import com.sydalix.cdi.Service;
import com.sydalix.cdi.ServiceInstance;
import com.sydalix.common.collector.ECCollectors;
import com.sydalix.core.horse.AbstractHorseAccessor;
import com.sydalix.core.horse.EQHorse;

public class HorseMetabolismAccessor extends AbstractHorseAccessor {

	/**
	 * The field is static, so one provider set is shared by every accessor instance.
	 */
	@Service
	private static ServiceInstance<HorseMetabolismStatProvider> horseMetabolismStatProviders;

	public HorseMetabolismAccessor(EQHorse horse) {
		super(horse);
	}

	public float getValue() {
		// The base is stored as a percentage and divided by 100 before combining, so 80 becomes
		// 0.8.
		Float metabolismPercentage = horseMetabolismStatProviders.stream()
			.map(p -> p.getMetabolismFactor(horse))
			.collect(ECCollectors.toCombinedFloatPercentage(horse.getBaseMetabolismPercentage().getValue().floatValue() / 100F));
		// A negative combined result is clamped to 0, so metabolism never goes below zero.
		return Math.max(metabolismPercentage, 0F);
	}

}
