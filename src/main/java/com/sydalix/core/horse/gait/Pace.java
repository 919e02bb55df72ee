/*
 * Defines the pace as a main gait with two speed variants, Collected and Racing, each a single
 * inner instance tied to the one Pace object. It uses the canter calorie rate, marks itself not
 * natural, and defaults to its lowest variant, Collected.
 */
package com.sydalix.core.horse.gait;

import com.sydalix.core.horse.HorseSettings;

public class Pace extends HorseGait
{
	public static final Pace PACE;
	public static final Collected COLLECTED;
	public static final Racing RACING;

	/**
	 * PACE must be built first because each inner variant needs an enclosing instance; a qualified
	 * new on a null PACE would throw.
	 */
	static
	{
		PACE = new Pace();
		COLLECTED = PACE.new Collected();
		RACING = PACE.new Racing();
	}

	private Pace()
	{
	}

	@Override
	public String getAnimationName()
	{
		return "pace";
	}

	@Override
	public HorseSubGait getDefaultGait()
	{
		return getLowestGait();
	}

	@Override
	public HorseSubGait getLowestGait()
	{
		return COLLECTED;
	}

	@Override
	public HorseSubGait getHighestGait()
	{
		return RACING;
	}

	@Override
	public double getCaloriesPerMinute()
	{
		return HorseSettings.getRideCaloriesMinuteCanter();
	}

	@Override
	public boolean isNatural()
	{
		return false;
	}

	public class Collected extends HorseSubGait
	{
		private Collected()
		{
			super(Gait.PACE_COLLECTED);
		}

		@Override
		public HorseGait getMainGait()
		{
			return Pace.this;
		}
	}

	public class Racing extends HorseSubGait
	{
		private Racing()
		{
			super(Gait.PACE_RACING);
		}

		@Override
		public HorseGait getMainGait()
		{
			return Pace.this;
		}
	}
}
