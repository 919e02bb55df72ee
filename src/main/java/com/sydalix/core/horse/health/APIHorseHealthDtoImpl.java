/*
 * Exposes a horse's health to the API: each status request asks the wrapped accessor for the
 * current health and wraps it in a status DTO.
 */
package com.sydalix.core.horse.health;

import com.sydalix.api.common.APIHorseHealthDto;
import com.sydalix.api.common.APIHorseHealthStatusDto;

public class APIHorseHealthDtoImpl implements APIHorseHealthDto
{
	private final HorseHealthAccessor horseHealthAccessor;

	public APIHorseHealthDtoImpl(HorseHealthAccessor horseHealthAccessor)
	{
		this.horseHealthAccessor = horseHealthAccessor;
	}

	@Override
	public APIHorseHealthStatusDto getStatus()
	{
		return new APIHorseHealthStatusDtoImpl(horseHealthAccessor.getStatus());
	}
	
	@Override
	public String toString()
	{
		// Builds a new status on each call, so the text reflects health at call time.
		return getStatus().toString();
	}
	
}
