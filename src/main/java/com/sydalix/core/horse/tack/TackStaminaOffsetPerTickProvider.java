/*
 * Feeds the horse stamina system the tack's per-tick stamina offset by delegating to the injected
 * HorseTackSession.
 */
package com.sydalix.core.horse.tack;

import com.sydalix.cdi.Service;
import com.sydalix.core.horse.EQHorse;
import com.sydalix.core.horse.stamina.HorseStaminaOffsetPerTickProvider;

public class TackStaminaOffsetPerTickProvider implements HorseStaminaOffsetPerTickProvider {

    @Service
    private HorseTackSession horseTackSession;

    @Override
    public long getStaminaOffsetPerTick(EQHorse horse) {
        return horseTackSession.getStaminaOffsetPerTickOffsetFromTack(horse);
    }
}
