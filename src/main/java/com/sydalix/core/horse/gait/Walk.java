/*
 * Defines the walk as the main gait after Halt and before Trot, with Collected, Working and
 * Extended variants created once as inner instances of the single Walk object. It reports a
 * variant, plays the walk animation, uses the walk calorie rate and defaults to Working.
 */
package com.sydalix.core.horse.gait;

import com.sydalix.core.horse.HorseSettings;

public class Walk extends HorseGait
{
	public static final Walk WALK;
	public static final Collected COLLECTED;
	public static final Working WORKING;
	public static final Extended EXTENDED;

	static
	{
		// WALK must be built before the variants because each needs it as its enclosing instance.
		// Creating the variants also registers each one in the shared sub-gait cache.
		WALK = new Walk();
		COLLECTED = WALK.new Collected();
		WORKING = WALK.new Working();
		EXTENDED = WALK.new Extended();
	}

	private Walk()
	{
	}

	@Override
	public HorseGait getPrevious()
	{
		return Halt.HALT;
	}

	@Override
	public HorseGait getNext()
	{
		return Trot.TROT;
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
		return HorseSettings.getRideCaloriesMinuteWalk();
	}

	public class Collected extends HorseSubGait
	{
		private Collected()
		{
			super(Gait.WALK_COLLECTED);
		}

		@Override
		public HorseGait getMainGait()
		{
			return Walk.this;
		}
	}

	public class Working extends HorseSubGait
	{
		private Working()
		{
			super(Gait.WALK_WORKING);
		}

		@Override
		public HorseGait getMainGait()
		{
			return Walk.this;
		}
	}

	public class Extended extends HorseSubGait
	{
		private Extended()
		{
			super(Gait.WALK_EXTENDED);
		}

		@Override
		public HorseGait getMainGait()
		{
			return Walk.this;
		}
	}
}
