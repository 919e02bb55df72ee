/*
 * An event-bus event that carries the single EQHorse given at construction, read back through
 * getHorse.
 */
package com.sydalix.core.horse.death;

import com.sydalix.base.eventbus.ECEvent;
import com.sydalix.core.horse.EQHorse;

public class ECHorseDeathEvent extends ECEvent {

    private final EQHorse horse;

    public ECHorseDeathEvent(EQHorse horse) {
        this.horse = horse;
    }

    public EQHorse getHorse() {
        return horse;
    }
}
