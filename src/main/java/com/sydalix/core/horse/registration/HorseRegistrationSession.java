/*
 * Handles horse registration with organizations: registering a horse, suggesting show names, and
 * looking up a horse's registration details or finding a horse by its registration number.
 * Registration can fail with an economy error or a registration error. Most lookups return an
 * empty Optional when nothing is found.
 */
package com.sydalix.core.horse.registration;

import com.sydalix.core.economy.EconomyException;
import com.sydalix.core.horse.EQHorse;
import com.sydalix.core.registrationorganization.HorseRegistrationOrganization;

import java.util.Optional;

public interface HorseRegistrationSession {

    /**
     * Registration may fail with an EconomyException or a HorseRegistrationException, so callers
     * must handle both.
     */
    HorseRegistrationResponse registerHorseWithOrganization(EQHorse horse, int organizationId, String showName)
        throws EconomyException, HorseRegistrationException;

    String getPossibleShowName(String baseShowName);

    Optional<HorseRegistrationOrganization> getHorsesOrganization(EQHorse horse);

    Optional<HorseRegistrationInfo> getHorsesRegistrationInfo(EQHorse horse);

    Optional<String> getHorsesRegistrationNumber(EQHorse horse);

    Optional<HorseRegistrationCertificateDetails> getHorsesRegistrationCertificateDetails(EQHorse horse);

    Optional<String> getHorsesShowName(EQHorse horse);

    boolean isRegistered(EQHorse horse);

    /**
     * The registration number comes in as a String here, while the stored record holds it as an
     * int alongside its organization.
     */
    Optional<HorseRegistrationCertificateDetails> lookupHorseRegistration(String registrationNumber);

    Optional<EQHorse> findHorseByRegistrationNumber(String registrationNumber);
}
