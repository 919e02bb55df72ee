/*
 * Base for per-horse components: construction binds one to its horse and registers it both for
 * active ticks and as an accessor, while activeTick and persist do nothing unless overridden.
 */
package com.sydalix.core.horse;

import com.sydalix.core.tick.ActiveTickable;

public abstract class AbstractHorseAccessor implements ActiveTickable {

    protected final EQHorse horse;

    protected AbstractHorseAccessor(EQHorse horse) {
        this.horse = horse;
        horse.registerActiveTick(this);
        horse.registerAccessor(this);
    }


    @Override
    public void activeTick() {

    }

    public void persist() {

    }
}
