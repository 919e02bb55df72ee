/*
 * Shows the eating label at low priority while the horse's food was last consumed within about a
 * minute, and no label otherwise.
 */
package com.sydalix.core.horse.provision;

import com.sydalix.common.i18n.I18n;
import com.sydalix.core.horse.EQHorse;
import com.sydalix.core.horse.status.HorseStatusPriority;
import com.sydalix.core.horse.status.HorseStatusProvider;

import java.util.Optional;

public class HorseProvisionStatusProvider implements HorseStatusProvider {

    @Override
    public Optional<String> resolve(EQHorse horse) {
        // toMinutes truncates, so anything under two minutes qualifies; 1 min 59 s reads as 1.
        if (horse.getProvision().getDurationSinceFoodLastConsumed().filter(d -> d.toMinutes() <= 1).isPresent()) {
            return Optional.ofNullable(I18n.getLabel("horse.status.eating"));
        }
        return Optional.empty();
    }

    @Override
    public HorseStatusPriority priority() {
        return HorseStatusPriority.LOW;
    }
}
