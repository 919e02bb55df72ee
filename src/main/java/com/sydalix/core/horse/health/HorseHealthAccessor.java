/*
 * Derives a horse's health by asking every registered provider for a status and keeping the worst
 * one.
 */
package com.sydalix.core.horse.health;

import com.sydalix.cdi.Service;
import com.sydalix.cdi.ServiceInstance;
import com.sydalix.core.horse.AbstractHorseAccessor;
import com.sydalix.core.horse.EQHorse;

import java.util.Comparator;

public class HorseHealthAccessor extends AbstractHorseAccessor
{
	@Service
	private static ServiceInstance<HorseHealthStatusProvider> horseHealthStatusProviders;
	
	public HorseHealthAccessor(EQHorse horse)
	{
		super(horse);
	}

	public HorseHealth getStatus()
	{
		// The highest ordinal wins, so GREEN and AMBER give AMBER. With no providers registered,
		// orElseThrow throws NoSuchElementException.
		return horseHealthStatusProviders.stream()
				.map(provider -> provider.getHealthStatus(horse))
				.max(Comparator.comparingInt(Enum::ordinal)).orElseThrow();
	}
}
