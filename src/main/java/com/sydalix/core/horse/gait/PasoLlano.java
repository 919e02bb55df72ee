/*
 * Defines the paso llano as a non-natural main gait with three speed variants, Collected, Working
 * and Extended, each created once as an inner instance of the single PasoLlano object. It reuses
 * the trot animation and the trot calorie rate, starts at Working, and spans Collected to
 * Extended.
 */
package com.sydalix.core.horse.gait;

import com.sydalix.core.horse.HorseSettings;

public class PasoLlano extends HorseGait
{
	public static final PasoLlano PASO_LLANO;
	public static final Collected COLLECTED;
	public static final Working WORKING;
	public static final Extended EXTENDED;

	/**
	 * The variants are created after PASO_LLANO because each inner constructor needs that
	 * enclosing instance. Each variant also registers itself in the cache as it is built.
	 */
	static
	{
		PASO_LLANO = new PasoLlano();
		COLLECTED = PASO_LLANO.new Collected();
		WORKING = PASO_LLANO.new Working();
		EXTENDED = PASO_LLANO.new Extended();
	}

	private PasoLlano()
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
			super(Gait.PASO_LLANO_COLLECTED);
		}

		@Override
		public HorseGait getMainGait()
		{
			return PasoLlano.this;
		}
	}

	public class Working extends HorseSubGait
	{
		private Working()
		{
			super(Gait.PASO_LLANO_WORKING);
		}

		@Override
		public HorseGait getMainGait()
		{
			return PasoLlano.this;
		}
	}

	public class Extended extends HorseSubGait
	{
		private Extended()
		{
			super(Gait.PASO_LLANO_EXTENDED);
		}

		@Override
		public HorseGait getMainGait()
		{
			return PasoLlano.this;
		}
	}
}
