/*
 * Defines backing up as a main gait with a single variant, DEFAULT, which serves as the default,
 * lowest and highest variant, so there is no speed range to step through. It plays the walk
 * animation, uses the walk calorie rate and reports a variant.
 */
package com.sydalix.core.horse.gait;

import com.sydalix.core.horse.HorseSettings;

public class Reverse extends HorseGait
{
	public static final Reverse REVERSE;
	public static final Default DEFAULT;

	static
	{
		REVERSE = new Reverse();
		DEFAULT = REVERSE.new Default();
	}

	private Reverse()
	{
	}

	/**
	 * Stepping up from reverse leads to Halt rather than to a faster gait.
	 */
	@Override
	public HorseGait getNext()
	{
		return Halt.HALT;
	}

	@Override
	public String getAnimationName()
	{
		return "walk";
	}

	@Override
	public boolean hasVariant()
	{
		return true;
	}

	@Override
	public HorseSubGait getDefaultGait()
	{
		return DEFAULT;
	}

	@Override
	public HorseSubGait getLowestGait()
	{
		return getDefaultGait();
	}

	@Override
	public HorseSubGait getHighestGait()
	{
		return getDefaultGait();
	}

	@Override
	public double getCaloriesPerMinute()
	{
		return HorseSettings.getRideCaloriesMinuteWalk();
	}

	public class Default extends HorseSubGait
	{
		private Default()
		{
			super(Gait.REVERSE);
		}

		@Override
		public HorseGait getMainGait()
		{
			return Reverse.this;
		}
	}
}
