/*
 * Gives one horse's illness operations, reading records through IllnessHorseRepository and sending
 * changes to the engine, the update session or the record itself. Most lookups build on
 * getCurrentRecordForIllness, which takes only the most recent record for an illness and keeps it
 * only while uncured, so cured history is invisible to them. Each call queries the repository
 * again; nothing is cached here.
 */
package com.sydalix.core.horse.illness;

import com.sydalix.cdi.Service;
import com.sydalix.common.IllnessSeverity;
import com.sydalix.core.horse.AbstractHorseAccessor;
import com.sydalix.core.horse.EQHorse;
import com.sydalix.core.horse.illness.immunity.HorseIllnessImmunityAccessor;
import com.sydalix.core.illness.Illness;
import com.sydalix.core.illness.IllnessEffect;
import com.sydalix.core.illness.IllnessRepository;

import java.util.Collection;
import java.util.Comparator;
import java.util.List;
import java.util.Optional;

public class HorseIllnessAccessor extends AbstractHorseAccessor {

    @Service
    private static IllnessHorseRepository illnessHorseRepository;

    @Service
    private static IllnessRepository illnessRepository;

    @Service
    private static IllnessHorseEngine illnessHorseEngine;

    @Service
    private static IllnessHorseUpdateSession illnessHorseUpdateSession;

    public HorseIllnessAccessor(final EQHorse horse) {
        super(horse);
    }

    public void giveIllness(final int illnessId) {
        illnessHorseEngine.giveIllnessToHorse(this.horse, illnessId);
    }

    /**
     * A horse that was cured of the illness and has no newer record gets an empty result.
     */
    public Optional<IllnessHorse> getCurrentRecordForIllness(final int illnessId) {
        return illnessHorseRepository.findMostRecentRecordForHorseAndIllness(horse.getId(), illnessId)
                .filter(IllnessHorse::isUncured);
    }

    public List<IllnessHorse> getUncured() {
        return illnessHorseRepository.findUncuredRecordsForHorse(horse.getId());
    }

    public List<IllnessHorse> getUncuredOwnerIsAwareOf() {
        return getUncured().stream()
                .filter(IllnessHorse::isAware)
                .toList();
    }

    public List<IllnessHorse> getAll() {
        return illnessHorseRepository.findByHorse(horse.getId());
    }

    public boolean hasIllness(final int illnessId) {
        final Optional<IllnessHorse> illnessHorse = getCurrentRecordForIllness(illnessId);
        return illnessHorse.map(IllnessHorse::isUncured)
                .orElse(false);

    }

    /**
     * True as soon as any active effect of any uncured illness has a kill probability above zero.
     */
    public boolean hasDeadlyIllness() {
        final List<IllnessHorse> illnessInfoList = getUncured();

        return illnessInfoList.stream()
                .map(IllnessHorseAdapter::getActiveEffects)
                .flatMap(Collection::stream)
                .anyMatch(e -> e.getKillPercentageProbability() > 0.0);
    }

    public HorseIllnessImmunityAccessor getImmunity(final int illnessId) {
        final Illness illness = illnessRepository.findByKey(illnessId);
        return new HorseIllnessImmunityAccessor(horse, illness);
    }

    public boolean hasUncuredAwareIllnesses() {
        return !getUncuredOwnerIsAwareOf().isEmpty();
    }

    /**
     * Among all active effects of uncured illnesses, picks the severity whose enum constant is
     * declared first; empty when there are no such effects.
     */
    public Optional<IllnessSeverity> getCurrentIllnessSeverity() {
        return getUncured().stream()
                .flatMap(i -> i.getActiveEffects().stream())
                .map(IllnessEffect::getSeverity)
                .min(Comparator.comparingInt(Enum::ordinal));
    }

    /**
     * Does nothing when the horse has no uncured record for the illness.
     */
    public void increaseCurePercentage(final Illness illness, final int percentageIncrease) {
        final Optional<IllnessHorse> illnessHorse = getCurrentRecordForIllness(illness.getId());
        illnessHorse.ifPresent(ih -> updateCurePercentage(ih, percentageIncrease));
    }

    private void updateCurePercentage(final IllnessHorse illnessHorse, final int percentageIncrease) {
        // Capped at 100, so 80 plus 30 stores 100; reaching exactly 100 hands the record to the
        // update session to cure, after the save.
        final int newPercentage = Math.min(illnessHorse.getCurePercentage() + percentageIncrease, 100);
        illnessHorse.setCurePercentage(newPercentage);
        illnessHorse.save();

        if (newPercentage == 100) {
            illnessHorseUpdateSession.cureIllness(illnessHorse);
        }
    }

    public boolean makeAwareOfIllness(final Illness illness) {
        // False when there is no uncured current record; otherwise the record's own makeAware
        // result.
        return getCurrentRecordForIllness(illness.getId())
                .map(IllnessHorse::makeAware)
                .orElse(false);
    }

    /**
     * Returns whether an uncured current record was found; the note goes through setNotes and is
     * saved at once.
     */
    public boolean addNoteToIllness(final Illness illness, final String note) {
        final Optional<IllnessHorse> illnessHorse = getCurrentRecordForIllness(illness.getId());
        if (illnessHorse.isPresent()) {
            final IllnessHorse ih = illnessHorse.get();
            addNotesToIllnessRecord(ih, note);
            return true;
        }

        return false;
    }

    private void addNotesToIllnessRecord(final IllnessHorse illnessHorse, final String note) {
        illnessHorse.setNotes(note);
        illnessHorse.save();
    }
}
