/*
 * Answers age questions for one horse by passing the horse held by the base accessor to the
 * injected age session, which does the calculating. The session is a static field, so every
 * accessor instance shares it.
 */
package com.sydalix.core.horse.age;

import com.sydalix.cdi.Service;
import com.sydalix.core.horse.AbstractHorseAccessor;
import com.sydalix.core.horse.EQHorse;

public class HorseAgeAccessor extends AbstractHorseAccessor {

    @Service
    private static HorseAgeSession horseAgeSession;

    public HorseAgeAccessor(EQHorse horse) {
        super(horse);
    }

    public double getYears() {
        return horseAgeSession.calculateAgeYears(horse);
    }

    public int getMonths() {
        return horseAgeSession.calculateAgeMonths(horse);
    }

    public String getDisplayString() {
        return horseAgeSession.getHorseAgeString(horse);
    }

    @Override
    public String toString() {
        return getDisplayString();
    }

}
