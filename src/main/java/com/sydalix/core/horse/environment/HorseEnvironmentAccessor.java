/*
 * Tracks whether a horse is indoors or outdoors, records each change in a HorseEnvironmentLog and
 * reports how long the horse has spent in one environment over a recent window. Updates are
 * throttled: after an accepted update, further calls are ignored until more than 20 seconds have
 * passed.
 */
package com.sydalix.core.horse.environment;

import com.sydalix.common.EnvironmentType;
import com.sydalix.common.util.DateUtils;
import com.sydalix.core.horse.AbstractHorseAccessor;
import com.sydalix.core.horse.EQHorse;

import java.time.Duration;

public class HorseEnvironmentAccessor extends AbstractHorseAccessor {

    private final HorseEnvironmentLog log;
    private EnvironmentType current;
    private long lastEnvironmentUpdate;

    public HorseEnvironmentAccessor(EQHorse horse) {
        super(horse);
        this.log = new HorseEnvironmentLog();
        // Horses start outdoors, and this starting state is written to the log.
        this.current = EnvironmentType.OUTDOOR;
        this.log.logEnvironmentChange(EnvironmentType.OUTDOOR);
        this.lastEnvironmentUpdate = 0;
    }

    public void setCurrentEnvironment(EnvironmentType type) {
        if (DateUtils.secondsSince(lastEnvironmentUpdate) > 20) {
            if (current != type) {
                log.logEnvironmentChange(type);
                current = type;
            }

            // The timestamp is reset even when the type did not change, so repeated identical
            // calls also restart the 20-second wait.
            lastEnvironmentUpdate = System.currentTimeMillis();
        }
    }

    public EnvironmentType getCurrent() {
        return current;
    }

    public Duration getDurationInEnvironment(EnvironmentType type, Duration duration) {
        return log.getDurationForTypeSince(type, DateUtils.futureDurationOffset(duration.negated()));
    }
}
