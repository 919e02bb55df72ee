/*
 * Reports a low-priority roaming status for a horse whose path over the last five minutes is long
 * enough.
 */
package com.sydalix.core.horse.movement;

import com.sydalix.common.i18n.I18n;
import com.sydalix.core.horse.EQHorse;
import com.sydalix.core.horse.status.HorseStatusPriority;
import com.sydalix.core.horse.status.HorseStatusProvider;

import java.time.Duration;
import java.util.Optional;

public class HorseMovementStatusProvider implements HorseStatusProvider {

	@Override
	public Optional<String> resolve(EQHorse horse) {
		double recentDistance = horse.getMovement().getDistanceFromPastDuration(Duration.ofMinutes(5));
		// The threshold is 2 units of path in 5 minutes. Because stored samples are more than two
		// minutes apart, that window holds only a few points.
		if (recentDistance >= 2) {
			return Optional.of(I18n.getLabel("horse.status.roaming"));
		}
		return Optional.empty();
	}

	@Override
	public HorseStatusPriority priority() {
		return HorseStatusPriority.LOW;
	}

}
