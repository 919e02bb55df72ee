/*
 * Defines the tolt as a non-natural main gait with Collected, Working and Extended variants, each
 * a single inner instance of the one Tolt object. It reuses the trot animation and the trot
 * calorie rate, defaults to Working and spans Collected to Extended.
 */
package com.sydalix.core.horse.gait;

import com.sydalix.core.horse.HorseSettings;

public class Tolt extends HorseGait
{
	public static final Tolt TOLT;
	public static final Collected COLLECTED;
	public static final Working WORKING;
	public static final Extended EXTENDED;


	/**
	 * TOLT is created first so that each qualified new has its enclosing instance. Building a
	 * variant also adds it to the shared sub-gait cache.
	 */
	static
	{
		TOLT = new Tolt();
		COLLECTED = TOLT.new Collected();
		WORKING = TOLT.new Working();
		EXTENDED = TOLT.new Extended();
	}


	private Tolt()
	{
	}

	@Override
	public String getAnimationName()
	{
		return "trot";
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
		return HorseSettings.getRideCaloriesMinuteTrot();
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
			super(Gait.TOLT_COLLECTED);
		}

		@Override
		public HorseGait getMainGait()
		{
			return Tolt.this;
		}
	}

	public class Working extends HorseSubGait
	{
		private Working()
		{
			super(Gait.TOLT_WORKING);
		}

		@Override
		public HorseGait getMainGait()
		{
			return Tolt.this;
		}
	}

	public class Extended extends HorseSubGait
	{
		private Extended()
		{
			super(Gait.TOLT_EXTENDED);
		}

		@Override
		public HorseGait getMainGait()
		{
			return Tolt.this;
		}
	}
}
