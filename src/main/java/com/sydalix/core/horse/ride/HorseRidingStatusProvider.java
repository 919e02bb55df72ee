/*
 * Reports the localized "horse.status.riding" label while the horse has an active ride, and
 * nothing otherwise, as one source of horse status.
 */
package com.sydalix.core.horse.ride;

import com.sydalix.common.i18n.I18n;
import com.sydalix.core.horse.EQHorse;
import com.sydalix.core.horse.status.HorseStatusProvider;

import java.util.Optional;

public class HorseRidingStatusProvider implements HorseStatusProvider {

    @Override
    public Optional<String> resolve(EQHorse horse) {
        if (horse.getCurrentRide().hasCurrentRide()) {
            return Optional.of(I18n.getLabel("horse.status.riding"));
        }
        return Optional.empty();
    }

}
