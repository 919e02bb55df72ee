/*
 * Exposes hoof actions to the API: trimming, length, wear and traction. Each call goes to the
 * hooves accessor.
 */
package com.sydalix.core.horse.hoof;

import com.sydalix.api.common.APIHorseHoovesDto;

public class APIHorseHoovesDtoImpl implements APIHorseHoovesDto
{
	private final HorseHoovesAccessor horseHoovesAccessor;

	public APIHorseHoovesDtoImpl(HorseHoovesAccessor horseHoovesAccessor)
	{
		this.horseHoovesAccessor = horseHoovesAccessor;
	}

	@Override
	public void trim()
	{
		horseHoovesAccessor.trim();
	}
	
	@Override
	public int getLengthPercentage()
	{
		return horseHoovesAccessor.getLengthPercentage();
	}

	@Override
	public double getWear()
	{
		// Wear is a fraction from 0 to 1, not a percentage.
		return horseHoovesAccessor.getWear();
	}

	@Override
	public void setWear(float value)
	{
		// Expects a fraction; the accessor clamps the stored value to 0–100 percent.
		horseHoovesAccessor.setWear(value);
	}

	@Override
	public float getTraction(String groundType)
	{
		// Lookup ignores case; an unknown name throws IllegalArgumentException.
		GroundType type = GroundType.getType(groundType);
		return horseHoovesAccessor.getTractionValue(type);
	}
}
