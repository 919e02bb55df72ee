/*
 * Defines the trot as a main gait between Walk and Canter, with Collected, Working and Extended
 * variants built once as inner instances of the single Trot object. getPrevious and getNext link
 * it into the gait sequence. It reports a variant and uses the trot animation and calorie rate.
 */
package com.sydalix.core.horse.gait;

import com.sydalix.core.horse.HorseSettings;

public class Trot extends HorseGait
{
	public static final Trot TROT;
	public static final Collected COLLECTED;
	public static final Working WORKING;
	public static final Extended EXTENDED;

	/**
	 * TROT is assigned before the variants because each inner constructor needs it as its
	 * enclosing instance.
	 */
	static
	{
		TROT = new Trot();
		COLLECTED = TROT.new Collected();
		WORKING = TROT.new Working();
		EXTENDED = TROT.new Extended();
	}

	private Trot()
	{
	}

	@Override
	public HorseGait getPrevious()
	{
		return Walk.WALK;
	}

	@Override
	public HorseGait getNext()
	{
		return Canter.CANTER;
	}

	@Override
	public String getAnimationName()
	{
		return "trot";
	}

	@Override
	public boolean hasVariant()
	{
		return true;
	}

	/**
	 * The default is the middle variant, Working, rather than either end of the
	 * Collected-to-Extended range.
	 */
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

	public class Collected extends HorseSubGait
	{
		private Collected()
		{
			super(Gait.TROT_COLLECTED);
		}

		@Override
		public HorseGait getMainGait()
		{
			return Trot.this;
		}
	}

	public class Working extends HorseSubGait
	{
		private Working()
		{
			super(Gait.TROT_WORKING);
		}

		@Override
		public HorseGait getMainGait()
		{
			return Trot.this;
		}
	}

	public class Extended extends HorseSubGait
	{
		private Extended()
		{
			super(Gait.TROT_EXTENDED);
		}

		@Override
		public HorseGait getMainGait()
		{
			return Trot.this;
		}
	}
}
