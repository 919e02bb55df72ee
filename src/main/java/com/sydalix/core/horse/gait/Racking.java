/*
 * Defines racking as a non-natural main gait with Collected, Working and Extended variants, each a
 * single inner instance of the one Racking object. It plays the canter animation, uses the canter
 * calorie rate, defaults to Working and spans Collected to Extended.
 */
package com.sydalix.core.horse.gait;

import com.sydalix.core.horse.HorseSettings;

public class Racking extends HorseGait
{
	public static final Racking RACKING;
	public static final Collected COLLECTED;
	public static final Working WORKING;
	public static final Extended EXTENDED;

	/**
	 * RACKING is built first because each variant's qualified new needs a non-null enclosing
	 * instance. getMainGait on every variant returns that same object.
	 */
	static
	{
		RACKING = new Racking();
		COLLECTED = RACKING.new Collected();
		WORKING = RACKING.new Working();
		EXTENDED = RACKING.new Extended();
	}

	private Racking()
	{
	}

	@Override
	public String getAnimationName()
	{
		return "canter";
	}

	@Override
	public HorseSubGait getDefaultGait()
	{
		return WORKING;
	}

	@Override
	public HorseSubGait getLowestGait()
	{
		return COLLECTED;
	}

	@Override
	public HorseSubGait getHighestGait()
	{
		return EXTENDED;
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
			super(Gait.RACKING_COLLECTED);
		}

		@Override
		public HorseGait getMainGait()
		{
			return Racking.this;
		}
	}

	public class Working extends HorseSubGait
	{
		private Working()
		{
			super(Gait.RACKING_WORKING);
		}

		@Override
		public HorseGait getMainGait()
		{
			return Racking.this;
		}
	}

	public class Extended extends HorseSubGait
	{
		private Extended()
		{
			super(Gait.RACKING_EXTENDED);
		}

		@Override
		public HorseGait getMainGait()
		{
			return Racking.this;
		}
	}
}
