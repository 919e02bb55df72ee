/*
 * Exposes a horse's height to the API in hands, metres or text, delegating each read to the height
 * accessor.
 */
package com.sydalix.core.horse.height;

import com.sydalix.api.common.APIHorseHeightDto;

public class APIHorseHeightDtoImpl implements APIHorseHeightDto
{
	private final HorseHeightAccessor horseHeightAccessor;

	public APIHorseHeightDtoImpl(HorseHeightAccessor horseHeightAccessor)
	{
		this.horseHeightAccessor = horseHeightAccessor;
	}

	@Override
	public double getHands() {
		return horseHeightAccessor.getHands();
	}

	@Override
	public double getMeters() {
		return horseHeightAccessor.getMeters();
	}

	@Override
	public String toString() {
		// The text comes from the height object's own toString.
		return horseHeightAccessor.getHeight().toString();
	}
}
