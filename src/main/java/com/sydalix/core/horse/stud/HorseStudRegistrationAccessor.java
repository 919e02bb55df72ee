package com.sydalix.core.horse.stud;

import com.sydalix.cdi.Service;
import com.sydalix.core.economy.EconomyException;
import com.sydalix.core.horse.AbstractHorseAccessor;
import com.sydalix.core.horse.EQHorse;
import com.sydalix.core.horse.InvalidGenderException;

/**
 * Routes a horse's stud registration actions to the shared session.
 */
public class HorseStudRegistrationAccessor extends AbstractHorseAccessor {
    @Service
    private static HorseStudRegistrationSession horseStudRegistrationSession;

    public HorseStudRegistrationAccessor(EQHorse horse) {
        super(horse);
    }

    /**
     * Fails if the horse is already registered, fails a requirement check or a gender check, or
     * payment fails.
     */
    public StudRegistrationResponse register(int groupId) throws StudAlreadyRegisteredException, EconomyException, InvalidGenderException, StudRequirementCheckException {
        return horseStudRegistrationSession.registerStud(horse, groupId);
    }

    /**
     * Renewal requires an existing registration and repeats the gender, requirement and payment
     * checks.
     */
    public StudRenewalResponse renew() throws EconomyException, InvalidGenderException, StudRequirementCheckException, StudNotRegisteredException {
        return horseStudRegistrationSession.renewRegistration(horse);
    }

    public void remove() throws StudNotRegisteredException {
        horseStudRegistrationSession.removeRegistration(horse);
    }

    public StudRegistrationStatus getStatus() {
        return horseStudRegistrationSession.getRegistrationStatus(horse);
    }
}
