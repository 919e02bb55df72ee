/*
 * Answers status questions about one fixed health value. It compares against the enum constants
 * and uses enum order for threshold checks.
 */
package com.sydalix.core.horse.health;

import com.sydalix.api.common.APIHorseHealthStatusDto;

public class APIHorseHealthStatusDtoImpl implements APIHorseHealthStatusDto
{
	private final HorseHealth horseHealth;

	public APIHorseHealthStatusDtoImpl(HorseHealth horseHealth)
	{
		this.horseHealth = horseHealth;
	}

	@Override
	public boolean isGreen()
	{
		return horseHealth == HorseHealth.GREEN;
	}

	@Override
	public boolean isAmber()
	{
		return horseHealth == HorseHealth.AMBER;
	}
	
	@Override
	public boolean isRed()
	{
		return horseHealth == HorseHealth.RED;
	}

	@Override
	public boolean isAtLeast(String minimumStatus)
	{
		// valueOf needs the exact constant name, such as "AMBER". Any other name throws
		// IllegalArgumentException, and null throws NullPointerException.
		HorseHealth minimumHealthStatus = HorseHealth.valueOf(minimumStatus);
		// Ordinals follow declaration order: GREEN 0, AMBER 1, RED 2. So isAtLeast("AMBER") is
		// true for AMBER and RED.
		return this.horseHealth.ordinal() >= minimumHealthStatus.ordinal();
	}

	@Override
	public String getDisplayString()
	{
		return horseHealth.getTranslatedName();
	}
	
	@Override
	public String toString()
	{
		return getDisplayString();
	}
}
