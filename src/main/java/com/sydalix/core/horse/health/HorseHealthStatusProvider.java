package com.sydalix.core.horse.health;

import com.sydalix.core.horse.EQHorse;

/**
 * Each provider gives one opinion; the accessor keeps the most severe one across all providers.
 */
public interface HorseHealthStatusProvider
{
	/**
	 * Calculates a health status for the given horse.
	 * 
	 * @param horse The horse to derive the health from
	 * 
	 * @return The horse's health
	 */
	HorseHealth getHealthStatus(EQHorse horse);
}
