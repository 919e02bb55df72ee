/*
 * Reports a "running with friends" status for a horse when its standard entity is loaded and that
 * entity's run-in-group goal currently holds a group; otherwise it reports nothing, at high
 * priority.
 */
package com.sydalix.mod.horse.grouprun;

import com.sydalix.cdi.Service;
import com.sydalix.common.i18n.I18n;
import com.sydalix.core.horse.EQHorse;
import com.sydalix.core.horse.status.HorseStatusPriority;
import com.sydalix.core.horse.status.HorseStatusProvider;
import com.sydalix.mod.client.horse.EntityHorse;
import com.sydalix.mod.horse.entity.StandardHorseEntitySession;

import java.util.Optional;

/**
 * Provides a status for when a horse is running in a group with other horses.
 */
public class HorseRunningInGroupStatusProvider implements HorseStatusProvider {

    @Service
    private StandardHorseEntitySession standardHorseEntitySession;

    @Override
    public Optional<String> resolve(EQHorse horse) {
        // A horse with no entity found yields Optional.empty.
        Optional<EntityHorse> entity = this.standardHorseEntitySession.findEntityForHorse(horse);
        if (entity.isPresent()) {
            EntityHorse e = entity.get();
            HorseRunInGroupGoal runningInGroupGoal = e.getRunInGroupGoal();
            // A non-null group is the membership test. The run-in-group goal nulls it when the
            // horse leaves, which ends this status.
            if (runningInGroupGoal.getGroup() != null) {
                return Optional.of(I18n.getLabel("horse.status.running-with-friends"));
            }
        }
        return Optional.empty();
    }

    @Override
    public HorseStatusPriority priority() {
        return HorseStatusPriority.HIGH;
    }
}
