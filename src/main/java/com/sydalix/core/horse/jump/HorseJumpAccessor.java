/*
 * Exposes one horse's jump stat through the static HorseStatsSession, and each getter fetches a
 * fresh HorseStat through getStat. Value, base value and the impaired and increased flags
 * therefore come from separate lookups, not from one held result.
 */
package com.sydalix.core.horse.jump;

import com.sydalix.cdi.Service;
import com.sydalix.core.horse.AbstractHorseAccessor;
import com.sydalix.core.horse.EQHorse;
import com.sydalix.core.horse.stats.HorseStat;
import com.sydalix.core.horse.stats.HorseStatsSession;

public class HorseJumpAccessor extends AbstractHorseAccessor {

    /**
     * Static, so one injected session serves every accessor instance, and it must be injected
     * before any getter runs.
     */
    @Service
    private static HorseStatsSession horseStatsSession;

    public HorseJumpAccessor(EQHorse horse) {
        super(horse);
    }

    public HorseStat getStat() {
        return horseStatsSession.getHorsesJump(horse);
    }

    public float getValue() {
        return getStat().value();
    }

    public float getBaseValue() {
        return getStat().baseValue();
    }

    public boolean isImpaired() {
        return getStat().isImpaired();
    }

    public boolean isIncreased() {
        return getStat().isIncreased();
    }
}
