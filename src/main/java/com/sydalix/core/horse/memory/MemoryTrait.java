/*
 * Defines the memory trait: its localised name and description, visitor dispatch, and its value
 * for a horse. The value starts from the horse's base memory, scaled by age. Each injected
 * MemoryStatProvider's offset is then combined with that base by the shared percentage collector.
 */
package com.sydalix.core.horse.memory;

import com.sydalix.cdi.Service;
import com.sydalix.cdi.ServiceInstance;
import com.sydalix.common.collector.ECCollectors;
import com.sydalix.common.i18n.I18n;
import com.sydalix.core.horse.EQHorse;
import com.sydalix.core.horse.trait.Trait;
import com.sydalix.core.horse.trait.TraitVisitor;

public class MemoryTrait implements Trait {

	@Service
	private ServiceInstance<MemoryStatProvider> memoryStatProviders;

	@Override
	public String getName() {
		return I18n.getLabel("horse.trait.memory.name");
	}

	@Override
	public String getDescription() {
		return I18n.getLabel("horse.trait.memory.description");
	}

	@Override
	public <T> T accept(TraitVisitor<T> visitor) {
		return visitor.visit(this);
	}

	@Override
	public float getValue(EQHorse horse) {
		return memoryStatProviders.stream()
			.map(p -> p.getMemoryOffsetValue(horse))
			.collect(ECCollectors.toCombinedFloatPercentage(getBaseValue(horse)));
	}

	/**
	 * Age bands: under 2 years gives 60% of base, and 25 years or more gives 70%; ages in between
	 * are unchanged. For example, base 0.8 at age 1 gives 0.48.
	 */
	private float getBaseValue(EQHorse horse) {
		float baseValue = horse.getBaseMemory().getValue().floatValue();
		double age = horse.getAge().getYears();
		if (age < 2) {
			return baseValue * 0.6F;
		} else if (age >= 25) {
			return baseValue * 0.7F;
		}
		return baseValue;
	}

}
