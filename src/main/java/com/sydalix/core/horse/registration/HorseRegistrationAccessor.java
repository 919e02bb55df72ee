/*
 * Gives registration details for the horse wrapped by this accessor. Every call is passed through
 * to the registration session with that horse.
 */
package com.sydalix.core.horse.registration;

import com.sydalix.cdi.Service;
import com.sydalix.core.horse.AbstractHorseAccessor;
import com.sydalix.core.horse.EQHorse;
import com.sydalix.core.registrationorganization.HorseRegistrationOrganization;

import java.util.Optional;

public class HorseRegistrationAccessor extends AbstractHorseAccessor {

    /**
     * The session is a static field, so every accessor instance shares one injected session.
     */
    @Service
    private static HorseRegistrationSession horseRegistrationSession;


    public HorseRegistrationAccessor(EQHorse horse) {
        super(horse);
    }


    public Optional<HorseRegistrationOrganization> getOrganization() {
        // The horse used here is the one given to the constructor and stored by the parent
        // accessor.
        return horseRegistrationSession.getHorsesOrganization(horse);
    }


    public Optional<String> getRegistrationNumber() {
        return horseRegistrationSession.getHorsesRegistrationNumber(horse);
    }


    public Optional<String> getShowName() {
        return horseRegistrationSession.getHorsesShowName(horse);
    }


    /**
     * This only reports what the session says, and the Optional getters are not checked against
     * it.
     */
    public boolean isRegistered() {
        return horseRegistrationSession.isRegistered(horse);
    }
}
