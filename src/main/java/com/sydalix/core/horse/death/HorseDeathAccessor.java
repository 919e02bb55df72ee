/*
 * Reads a horse's death state straight from the wrapped EQHorse and routes kill and revive through
 * the injected HorseSession. The duration since death is derived from the stored death time, so
 * both getTime and getDurationSince yield null when no time is set.
 */
package com.sydalix.core.horse.death;

import com.sydalix.cdi.Service;
import com.sydalix.common.util.DateUtils;
import com.sydalix.core.horse.AbstractHorseAccessor;
import com.sydalix.core.horse.EQHorse;
import com.sydalix.core.horse.HorseSession;

import java.time.Duration;
import java.util.Date;

public class HorseDeathAccessor extends AbstractHorseAccessor {

    @Service
    private static HorseSession horseSession;

    public HorseDeathAccessor(EQHorse horse) {
        super(horse);
    }

    public boolean isDead() {
        return horse.isDead();
    }

    public Date getTime() {
        return horse.getDeathTime();
    }

    public Duration getDurationSince() {
        Date deathTime = getTime();
        // No recorded death time means no duration; returning here keeps null away from
        // DateUtils.durationSince.
        if (deathTime == null) {
            return null;
        }

        return DateUtils.durationSince(deathTime);
    }

    public String getReason() {
        return horse.getDeathReason();
    }

    /**
     * HorseDeadException passes straight up from the session call; APIHorseDeathDtoImpl catches
     * it.
     */
    public void kill(String cause) throws HorseDeadException {
        horseSession.killHorse(horse, cause);
    }

    public void revive() {
        horseSession.reviveHorse(horse);
    }

}
