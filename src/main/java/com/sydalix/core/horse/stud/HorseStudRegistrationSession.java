/*
 * Declares the stud registration operations for a horse: register into a group, renew, remove and
 * query status, with failures signalled through checked exceptions. Status can be derived from a
 * horse or from a stored registration, and retrieveStudRegister returns the whole register that
 * paging works on.
 */
package com.sydalix.core.horse.stud;

import com.sydalix.core.economy.EconomyException;
import com.sydalix.core.horse.EQHorse;
import com.sydalix.core.horse.InvalidGenderException;

import java.util.List;

public interface HorseStudRegistrationSession {
    StudRegistrationResponse registerStud(EQHorse horse, int groupId) throws StudAlreadyRegisteredException, InvalidGenderException, EconomyException, StudRequirementCheckException;
    StudRenewalResponse renewRegistration(EQHorse horse) throws StudNotRegisteredException, InvalidGenderException, EconomyException, StudRequirementCheckException;
    void removeRegistration(EQHorse horse) throws StudNotRegisteredException;
    StudRegistrationStatus getRegistrationStatus(EQHorse horse);
    StudRegistrationStatus getRegistrationStatus(HorseStudRegistration horseStudRegistration);
    List<StudRegisterEntry> retrieveStudRegister();
}
