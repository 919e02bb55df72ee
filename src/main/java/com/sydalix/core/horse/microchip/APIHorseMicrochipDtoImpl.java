/*
 * Exposes a horse's microchip state to the API, forwarding reads and writes to a
 * HorseMicrochipAccessor.
 */
package com.sydalix.core.horse.microchip;

import com.sydalix.api.common.APIDurationDto;
import com.sydalix.api.common.APIHorseMicrochipDto;

import java.time.Duration;
import java.util.Optional;

public class APIHorseMicrochipDtoImpl implements APIHorseMicrochipDto {

	private final HorseMicrochipAccessor horseMicrochipAccessor;

	public APIHorseMicrochipDtoImpl(HorseMicrochipAccessor horseMicrochipAccessor) {
		this.horseMicrochipAccessor = horseMicrochipAccessor;
	}

	@Override
	public boolean isMicrochipped() {
		return horseMicrochipAccessor.isMicrochipped();
	}

	/**
	 * Writing goes through the accessor, which saves the horse right away.
	 */
	@Override
	public void setMicrochipped(boolean microchipped) {
		horseMicrochipAccessor.setMicrochipped(microchipped);
	}

	@Override
	public APIDurationDto getDurationSince() {
		Optional<Duration> duration = horseMicrochipAccessor.getDurationSinceMicrochipped();
		return duration.map(APIDurationDto::new).orElse(null);
	}

}
