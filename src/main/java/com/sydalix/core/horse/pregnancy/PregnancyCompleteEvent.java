/*
 * Event carrying two horses, a mother and a foal, set once at construction and exposed through
 * getters.
 */
package com.sydalix.core.horse.pregnancy;

import com.sydalix.base.eventbus.ECEvent;
import com.sydalix.core.horse.EQHorse;

public class PregnancyCompleteEvent extends ECEvent {

    private final EQHorse mother;
    private final EQHorse foal;

    public PregnancyCompleteEvent(EQHorse mother, EQHorse foal) {
        this.mother = mother;
        this.foal = foal;
    }

    public EQHorse getMother() {
        return mother;
    }

    public EQHorse getFoal() {
        return foal;
    }
}
