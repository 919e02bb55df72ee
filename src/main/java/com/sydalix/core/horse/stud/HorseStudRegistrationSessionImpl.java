/*
 * Handles a horse's membership in a stud registry: registering, renewing, removing, reporting
 * status and listing the register. Registering and renewing follow the same steps. Each checks
 * that the horse is a stallion, runs the registry's Groovy requirement scripts and withdraws a fee
 * from the owner's economy. Only then does it store an expiry computed as now plus the configured
 * duration. Status is never stored; it is derived from the expiry date on each call, and the
 * register is built by looking up a registration for every living horse.
 */
package com.sydalix.core.horse.stud;

import com.sydalix.cdi.Service;
import com.sydalix.common.HorseGender;
import com.sydalix.common.i18n.I18n;
import com.sydalix.common.util.DateUtils;
import com.sydalix.core.economy.EconomyException;
import com.sydalix.core.economy.SingleAccountEconomyResponse;
import com.sydalix.core.horse.APIHorseDtoImpl;
import com.sydalix.core.horse.EQHorse;
import com.sydalix.core.horse.HorseRepository;
import com.sydalix.core.horse.HorseSettings;
import com.sydalix.core.horse.InvalidGenderException;
import com.sydalix.core.player.PlayerTransformer;
import com.sydalix.core.studregistry.StudRegistry;
import com.sydalix.core.studregistry.StudRegistryRepository;
import com.sydalix.groovy.GroovyException;
import com.sydalix.groovy.executor.GroovyRuleScriptExecutor;
import com.sydalix.groovy.executor.RuleScriptResponse;

import java.util.Date;
import java.util.List;
import java.util.Objects;
import java.util.Optional;

public class HorseStudRegistrationSessionImpl implements HorseStudRegistrationSession {

    @Service
    private HorseStudRegistrationRepository horseStudRegistrationRepository;

    @Service
    private StudRegistryRepository studRegistryRepository;

    @Service
    private HorseRepository horseRepository;

    @Service
    private PlayerTransformer playerTransformer;

    @Override
    public StudRegistrationResponse registerStud(EQHorse horse, int groupId) throws StudAlreadyRegisteredException, InvalidGenderException, EconomyException, StudRequirementCheckException {
        // Gender is checked first, so a non-stallion is rejected before any lookup, script run or
        // fee.
        ensureStallion(horse);

        // A horse can hold only one registration, whatever the group; the lookup is by horse id
        // alone.
        if (isRegistered(horse)) {
            throw new StudAlreadyRegisteredException(I18n.getLabel("horse.stud-registration.already-registered"));
        }

        StudRegistry groupToJoin = studRegistryRepository.findByKey(groupId);

        // Both scripts must pass to join, and both run before the withdrawal, so a failed check
        // charges nothing.
        checkInitialRequirementScript(groupToJoin, horse);
        checkRequirementScript(groupToJoin, horse);

        double fee = groupToJoin.getInitialFee();

        // The fee is taken before the registration is stored; an EconomyException here leaves
        // nothing saved.
        SingleAccountEconomyResponse economyResponse = horse.getOwner().getEconomy()
            .withdraw(fee, I18n.getLabel("horse.stud-registration.initial-fee-transaction"), "Stud Registration");

        // One timestamp is passed for two of the date arguments, and the expiry is derived from
        // it, so all three agree for a fresh registration.
        Date date = new Date();
        Date expiryDate = calculateExpiryDate(date);

        HorseStudRegistration newRegistration = new HorseStudRegistration(0, horse.getId(), groupToJoin.getId(), date, expiryDate, date);

        horseStudRegistrationRepository.add(newRegistration);

        // The balance reported is the owner's balance after this fee; days left come from the new
        // expiry.
        return new StudRegistrationResponse(groupToJoin.getId(), groupToJoin.getName(), economyResponse.balanceFormatted(), DateUtils.daysUntil(expiryDate));
    }

    private boolean isRegistered(EQHorse h) {
        return horseStudRegistrationRepository.findByHorseId(h.getId()).isPresent();
    }

    private void checkInitialRequirementScript(StudRegistry studRegistry, EQHorse horse) throws StudRequirementCheckException {
        checkScript(studRegistry.getInitialRequirementScript(), horse);
    }

    private void checkRequirementScript(StudRegistry studRegistry, EQHorse horse) throws StudRequirementCheckException {
        checkScript(studRegistry.getRequirementScript(), horse);
    }

    /**
     * An empty script means no requirement; the script must not be null, since isEmpty is called
     * on it directly.
     */
    private void checkScript(String script, EQHorse horse) throws StudRequirementCheckException {
        if (script.isEmpty()) return;

        // Scripts see the horse through its API DTO rather than the core entity.
        APIHorseDtoImpl horseDto = new APIHorseDtoImpl(horse);

        try {
            RuleScriptResponse response = GroovyRuleScriptExecutor.start(script)
                    .withHorse(horseDto)
                    .execute()
                    .result();

            // Only an explicit false rejects; a null success counts as a pass.
            if (Boolean.FALSE.equals(response.success())) {
                // The script's prompt supplies both the message and the title shown to the player.
                throw new StudRequirementCheckException(response.promptRequest().getMessage(), response.promptRequest().getTitle());
            }

        } catch (GroovyException ex) {
            // Script errors are reported as a failed requirement check, so callers handle one
            // exception type.
            throw new StudRequirementCheckException(ex.getMessage());
        }
    }

    @Override
    public StudRenewalResponse renewRegistration(EQHorse horse) throws StudNotRegisteredException, InvalidGenderException, EconomyException, StudRequirementCheckException {
        ensureStallion(horse);

        // Any existing registration can be renewed, whether expired or still active; its status is
        // not checked.
        HorseStudRegistration horsesCurrentRegistration = horseStudRegistrationRepository.findByHorseId(horse.getId())
                .orElseThrow(() -> new StudNotRegisteredException(I18n.getLabel("horse.stud-registration.not-registered")));

        // The registry comes from the stored registration, so renewal always stays in the group
        // originally joined.
        StudRegistry registry = studRegistryRepository.findByKey(horsesCurrentRegistration.getRegistryId());

        // Only the ongoing requirement script runs here; the initial one applies just at first
        // registration.
        checkRequirementScript(registry, horse);

        double fee = registry.getRenewalFee();

        SingleAccountEconomyResponse economyResponse = horse.getOwner().getEconomy()
                .withdraw(fee, I18n.getLabel("horse.stud-registration.renewal-fee-transaction"), "Stud Registration");

        Date date = new Date();
        horsesCurrentRegistration.setLastRenewalDate(date);

        // The new expiry counts from now, not from the old expiry; with a 30-day duration,
        // renewing with 5 days left gives 30 days, not 35.
        Date expiry = calculateExpiryDate(date);
        horsesCurrentRegistration.setExpiryDate(expiry);

        // The registration entity persists itself here, whereas a new one is added through the
        // repository.
        horsesCurrentRegistration.save();

        return new StudRenewalResponse(economyResponse.balanceFormatted(), DateUtils.daysUntil(expiry));
    }

    private void ensureStallion(EQHorse horse) throws InvalidGenderException {
        if (horse.getHorseGender() != HorseGender.STALLION) {
            throw new InvalidGenderException(I18n.getLabel("horse.stud-registration.not-a-stallion"));
        }
    }

    /**
     * Expiry is the given date moved forward by the configured stud-registration duration in days.
     */
    private Date calculateExpiryDate(Date date) {
        return DateUtils.futureDaysOffset(date, HorseSettings.getStudRegistrationDurationDays());
    }

    @Override
    public void removeRegistration(EQHorse horse) throws StudNotRegisteredException {
        HorseStudRegistration existingRegistration = horseStudRegistrationRepository.findByHorseId(horse.getId())
                .orElseThrow(() -> new StudNotRegisteredException(I18n.getLabel("horse.stud-registration.not-registered")));

        horseStudRegistrationRepository.remove(existingRegistration);
    }

    @Override
    public StudRegistrationStatus getRegistrationStatus(final EQHorse horse) {
        Optional<HorseStudRegistration> registration = horseStudRegistrationRepository.findByHorseId(horse.getId());

        // NONE is returned only when no record exists; a stored record is always either ACTIVE or
        // EXPIRED.
        if (registration.isPresent()) {
            return getRegistrationStatus(registration.get());
        } else {
            return StudRegistrationStatus.NONE;
        }
    }

    @Override
    public StudRegistrationStatus getRegistrationStatus(HorseStudRegistration registration) {
        // Only the expiry date decides the status; registration and renewal dates play no part.
        if (DateUtils.isInPast(registration.getExpiryDate())) {
            return StudRegistrationStatus.EXPIRED;
        } else {
            return StudRegistrationStatus.ACTIVE;
        }
    }

    @Override
    public List<StudRegisterEntry> retrieveStudRegister() {
        // Registrations of horses that are no longer living are left out of the register.
        List<EQHorse> horses = horseRepository.findAllLivingHorses();
        return horses.stream()
                .map(this::buildEntry)
                .filter(Objects::nonNull)
                .toList();
    }

    private StudRegisterEntry buildEntry(EQHorse h) {
        // Horses without a registration map to null, which the stream filter then drops.
        return horseStudRegistrationRepository.findByHorseId(h.getId())
                .map(r -> buildEntry(r, h))
                .orElse(null);
    }

    private StudRegisterEntry buildEntry(HorseStudRegistration r, EQHorse h) {
        StudRegistrationStatus status = getRegistrationStatus(r);
        StudRegistry registry = studRegistryRepository.findByKey(r.getRegistryId());

        // The owner is converted to a simple player view for the entry.
        return new StudRegisterEntry(r.getId(), registry.getId(), registry.getName(), h.getShowName()
                , playerTransformer.toSimple(h.getOwner().getCorePlayer()), r.getRegistrationDate(), r.getLastRenewalDate(), r.getExpiryDate(), status);
    }
}
