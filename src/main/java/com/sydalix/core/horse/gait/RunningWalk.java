/*
 * Defines the running walk as a non-natural main gait with Collected, Working and Extended
 * variants, created once as inner instances of the single RunningWalk object. It plays the canter
 * animation, uses the canter calorie rate, starts at Working and spans Collected to Extended.
 */
package com.sydalix.core.horse.gait;

import com.sydalix.core.horse.HorseSettings;

public class RunningWalk extends HorseGait
{
	public static final RunningWalk RUNNING_WALK;
	public static final Collected COLLECTED;
	public static final Working WORKING;
	public static final Extended EXTENDED;

	/**
	 * RUNNING_WALK must exist before the variants because each inner constructor captures it as
	 * the main gait that getMainGait returns. Building each variant also adds it to the shared
	 * sub-gait cache.
	 */
	static
	{
		RUNNING_WALK = new RunningWalk();
		COLLECTED = RUNNING_WALK.new Collected();
		WORKING = RUNNING_WALK.new Working();
		EXTENDED = RUNNING_WALK.new Extended();
	}

	private RunningWalk()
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
			super(Gait.RUNNING_WALK_COLLECTED);
		}

		@Override
		public HorseGait getMainGait()
		{
			return RunningWalk.this;
		}
	}

	public class Working extends HorseSubGait
	{
		private Working()
		{
			super(Gait.RUNNING_WALK_WORKING);
		}

		@Override
		public HorseGait getMainGait()
		{
			return RunningWalk.this;
		}
	}

	public class Extended extends HorseSubGait
	{
		private Extended()
		{
			super(Gait.RUNNING_WALK_EXTENDED);
		}

		@Override
		public HorseGait getMainGait()
		{
			return RunningWalk.this;
		}
	}
}
