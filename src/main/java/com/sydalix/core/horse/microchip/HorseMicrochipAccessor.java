/*
 * Treats the horse's microchip date as the whole microchip state: a date means chipped, and null
 * means not chipped.
 */
package com.sydalix.core.horse.microchip;

import com.sydalix.common.util.DateUtils;
import com.sydalix.core.horse.AbstractHorseAccessor;
import com.sydalix.core.horse.EQHorse;

import java.time.Duration;
import java.util.Date;
import java.util.Optional;

public class HorseMicrochipAccessor extends AbstractHorseAccessor {

	public HorseMicrochipAccessor(EQHorse horse) {
		super(horse);
	}

	public boolean isMicrochipped() {
		return horse.getMicrochipDate() != null;
	}

	/**
	 * Setting true stamps the current time, so calling it on an already chipped horse resets the
	 * date; the horse is saved in both cases.
	 */
	public void setMicrochipped(boolean microChipped) {
		if (microChipped) {
			horse.setMicrochipDate(new Date());
		} else {
			horse.setMicrochipDate(null);
		}
		horse.save();
	}

	public Optional<Duration> getDurationSinceMicrochipped() {
		Date date = horse.getMicrochipDate();
		if (date == null) {
			return Optional.empty();
		}
		// ofNullable keeps the result empty if the duration helper returns null.
		return Optional.ofNullable(DateUtils.durationSince(date));
	}

}
