/*
 * Exposes a horse's metabolism to the API by forwarding to a HorseMetabolismAccessor.
 */
package com.sydalix.core.horse.metabolism;

import com.sydalix.api.common.APIHorseMetabolismDto;

public class APIHorseMetabolismDtoImpl implements APIHorseMetabolismDto {

	private final HorseMetabolismAccessor horseMetabolismAccessor;

	public APIHorseMetabolismDtoImpl(HorseMetabolismAccessor horseMetabolismAccessor) {
		this.horseMetabolismAccessor = horseMetabolismAccessor;
	}

	@Override
	public float getValue() {
		return horseMetabolismAccessor.getValue();
	}

	@Override
	public String toString() {
		// Unlike the memory DTO, this prints the raw fraction with no percent sign, for example
		// "0.8" rather than "80%".
		return "" + getValue();
	}

}
