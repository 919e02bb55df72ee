/*
 * Base for each speed variant of a main gait. It holds a Gait constant and reads the name, speed,
 * warm-up and stamina values through that constant's config on every call, so they reflect
 * whatever config the repository attached. Each instance registers itself in the shared
 * HorseGaitCache as it is constructed.
 */
package com.sydalix.core.horse.gait;

public abstract class HorseSubGait
{
	private final Gait gait;
	private static final HorseGaitCache horseGaitCache;

	static
	{
		horseGaitCache = HorseGaitCache.getInstance();
	}

	protected HorseSubGait(Gait gait)
	{
		this.gait = gait;
		horseGaitCache.add(this);
	}

	public abstract HorseGait getMainGait();

	public final Gait getGaitType()
	{
		return gait;
	}

	public final String getName()
	{
		return gait.getConfig().getName();
	}

	public final float getBlocksPerSecond()
	{
		return gait.getConfig().getBlocksPerSecond();
	}

	public final long getRequiredWarmUpScore()
	{
		return gait.getConfig().getRequiredWarmUpScore();
	}

	public final long getTargetWarmUpScore()
	{
		return gait.getConfig().getTargetWarmUpScore();
	}

	public final long getMinimumStamina()
	{
		return gait.getConfig().getMinimumStamina();
	}

	public final long getRearStamina()
	{
		return gait.getConfig().getRearStamina();
	}

	public final long getStaminaOffsetPerTick()
	{
		return gait.getConfig().getStaminaOffsetPerTick();
	}

	/**
	 * Equality depends on runtime class alone, so every instance of one subclass is equal and
	 * shares one hash code.
	 */
	@Override
	public boolean equals(Object o)
	{
		return o != null && o.getClass().equals(this.getClass());
	}

	@Override
	public int hashCode()
	{
		return this.getClass().hashCode();
	}
}
