/*
 * Exposes a horse's memory to the API by forwarding to a HorseMemoryAccessor, so each call reads
 * the current value.
 */
package com.sydalix.core.horse.memory;

import com.sydalix.api.common.APIHorseMemoryDto;

public class APIHorseMemoryDtoImpl implements APIHorseMemoryDto {

	private final HorseMemoryAccessor memory;

	public APIHorseMemoryDtoImpl(HorseMemoryAccessor memory) {
		this.memory = memory;
	}

	@Override
	public float getValue() {
		return memory.getValue();
	}

	@Override
	public double getPercentage() {
		return memory.getPercentage();
	}

	@Override
	public String toString() {
		// Prints the percentage form; for example, a value of 0.5 gives "50.0%".
		return getPercentage() + "%";
	}

}
