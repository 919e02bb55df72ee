/*
 * Holds one row of gait tuning read from the database: a numeric id, the Gait constant it belongs
 * to, a display name, a speed, two warm-up scores and three stamina values. Every field is final
 * and set once by the constructor, so an instance never changes after the repository loads it, and
 * getKey exposes the id as the repository key.
 */
package com.sydalix.core.horse.gait;

import com.sydalix.base.repository.RepositoryEntity;

public class HorseGaitConfig implements RepositoryEntity<Integer>
{
	private final int id;
	private final Gait identifier;
	private final String name;
	private final float blocksPerSecond;
	private final long requiredWarmUpScore;
	private final long targetWarmUpScore;

	private final long minimumStamina;
	private final long rearStamina;
	private final long staminaOffsetPerTick;


	public HorseGaitConfig(int id, Gait identifier, String name, float blocksPerSecond, long requiredWarmUpScore, long targetWarmUpScore, long minimumStamina, long rearStamina, long staminaOffsetPerTick)
	{
		this.id = id;
		this.identifier = identifier;
		this.name = name;
		this.blocksPerSecond = blocksPerSecond;
		this.requiredWarmUpScore = requiredWarmUpScore;
		this.targetWarmUpScore = targetWarmUpScore;

		this.minimumStamina = minimumStamina;
		this.rearStamina = rearStamina;
		this.staminaOffsetPerTick = staminaOffsetPerTick;
	}

	/**
	 * Boxes the int id to fit the Integer key type of RepositoryEntity, so it always equals
	 * getId().
	 */
	@Override
	public Integer getKey()
	{
		return getId();
	}

	public int getId()
	{
		return id;
	}

	public Gait getIdentifier()
	{
		return identifier;
	}

	public String getName()
	{
		return name;
	}

	public float getBlocksPerSecond()
	{
		return blocksPerSecond;
	}

	public long getRequiredWarmUpScore()
	{
		return requiredWarmUpScore;
	}

	public long getTargetWarmUpScore()
	{
		return targetWarmUpScore;
	}

	public long getMinimumStamina()
	{
		return minimumStamina;
	}

	public long getRearStamina()
	{
		return rearStamina;
	}

	public long getStaminaOffsetPerTick()
	{
		return staminaOffsetPerTick;
	}
}
