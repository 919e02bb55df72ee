package com.sydalix.core.horse.stamina;

import com.sydalix.core.horse.EQHorse;
import com.sydalix.core.horse.gait.HorseSubGait;

/**
 * Session for handling stamina offsets for horses. This session
 * takes into account modifiers from the stamina system (ie. core stamina mechanics)
 * and also from extension modules.
 */
public interface HorseStaminaOffsetPerTickSession {

    /**
     * This method will return the drain or replenish amount per tick of time
     * used for Stamina.
     * <p>
     * Negative values will result in the Entity having stamina drain from it.
     * Positive values will result in the Entity having stamina placed back into it.
     * <p>
     * It should be noted but not taken into account for this method:
     * - Conditions where the stamina would drain to zero, and thus no longer drain
     * - Conditions where the stamina is full, and thus no longer replenish
     *
     * @param horse   the horse object
     * @param subGait the gait for which the horse is performing
     * @return a negative or positive number, which is added to the stamina each tick
     */
    long getStaminaOffsetPerTickForGait(EQHorse horse, HorseSubGait subGait);
}
