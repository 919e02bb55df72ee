package com.sydalix.core.horse;

import com.sydalix.core.horse.death.HorseDeadException;
import com.sydalix.core.horse.death.HorseDeathAlreadyRegisteredException;
import com.sydalix.core.horse.death.HorseNotDeadException;

/**
 * This type provides a session style access to perform operations on horses. The session operations should provide a
 * means of executing persisted updates, broadcasting update events, and executing application logic related to a basic
 * level of horse data update.
 */
public interface HorseSession {

    /**
     * Throws HorseDeadException when the horse is already dead.
     */
    void killHorse(EQHorse horse, String reason) throws HorseDeadException;

    void reviveHorse(EQHorse horse);

    /**
     * A death can only be registered once, and only for a dead horse; otherwise the matching
     * exception is thrown.
     */
    void registerDeath(EQHorse horse) throws HorseNotDeadException, HorseDeathAlreadyRegisteredException;
}
