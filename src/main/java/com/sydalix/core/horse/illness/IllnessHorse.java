/*
 * Tracks one illness case on one horse. The illness, horse and start time are fixed; the time
 * offset and speed factor, diagnosis time, cure percentage, cure time, notes and active effect IDs
 * can change. Elapsed illness time comes from the real time since the start, scaled by the factor
 * and then shifted by the offset. The add, subtract, increase, decrease and makeAware methods
 * change one field and at once persist the whole record through the IllnessHorseRepository
 * service. The plain setters only change memory and leave saving to the caller.
 */
package com.sydalix.core.horse.illness;

import com.sydalix.base.repository.RepositoryEntity;
import com.sydalix.cdi.Services;
import com.sydalix.common.ApplicationConstants;
import com.sydalix.common.util.DateUtils;

import java.time.Duration;
import java.util.List;
import java.util.Objects;
import java.util.UUID;

/**
 * The adapter's getIllness and getActiveEffects work from the illness ID and effect ID list
 * returned here; the repository key is the numeric id.
 */
public class IllnessHorse extends IllnessHorseAdapter implements RepositoryEntity<Integer> {
    private int id;
    private final int illnessId;
    private final int horseId;
    private final long startTime;
    private int timeAdvancementOffsetHours;
    private double timeAdvancementFactor;
    /**
     * Null until the owner knows of the illness; isAware, isNotAware and makeAware all test only
     * this field.
     */
    private Long diagnosisTime;
    private int curePercentage;
    /**
     * Null while uncured. isCured depends only on this being set, not on curePercentage, and a
     * cured case refuses time changes.
     */
    private Long cureTime;
    private String notes;
    private List<UUID> activeEffectIds;

    public IllnessHorse(int id, int illnessId, int horseId, long startTime, int timeAdvancementOffsetHours,
                        double timeAdvancementFactor, Long diagnosisTime, int curePercentage, Long cureTime,
                        String notes, List<UUID> activeEffectIds) {
        this.id = id;
        this.illnessId = illnessId;
        this.horseId = horseId;
        this.startTime = startTime;
        this.timeAdvancementOffsetHours = timeAdvancementOffsetHours;
        this.timeAdvancementFactor = timeAdvancementFactor;
        this.diagnosisTime = diagnosisTime;
        this.curePercentage = curePercentage;
        this.cureTime = cureTime;
        this.notes = notes;
        this.activeEffectIds = activeEffectIds;
    }

    @Override
    public Integer getKey() {
        return getId();
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    @Override
    public int getIllnessId() {
        return illnessId;
    }

    public int getHorseId() {
        return horseId;
    }

    public long getStartTime() {
        return startTime;
    }

    public int getTimeAdvancementOffsetHours() {
        return timeAdvancementOffsetHours;
    }

    public void setTimeAdvancementOffsetHours(int timeAdvancementOffsetHours) {
        this.timeAdvancementOffsetHours = timeAdvancementOffsetHours;
    }

    public double getTimeAdvancementFactor() {
        return timeAdvancementFactor;
    }

    public void setTimeAdvancementFactor(double timeAdvancementFactor) {
        this.timeAdvancementFactor = timeAdvancementFactor;
    }

    public Long getDiagnosisTime() {
        return diagnosisTime;
    }

    public boolean isAware() {
        return getDiagnosisTime() != null;
    }

    public boolean isNotAware() {
        return !isAware();
    }

    public void setDiagnosisTime(Long diagnosisTime) {
        this.diagnosisTime = diagnosisTime;
    }

    public int getCurePercentage() {
        return curePercentage;
    }

    public void setCurePercentage(int curePercentage) {
        this.curePercentage = curePercentage;
    }

    public Long getCureTime() {
        return cureTime;
    }

    public boolean isCured() {
        return getCureTime() != null;
    }

    public boolean isUncured() {
        return !isCured();
    }

    public void setCureTime(Long cureTime) {
        this.cureTime = cureTime;
    }

    public String getNotes() {
        return notes;
    }

    public void setNotes(String notes) {
        this.notes = notes;
    }

    @Override
    public List<UUID> getActiveEffectIds() {
        return activeEffectIds;
    }

    public void setActiveEffectIds(List<UUID> activeEffectIds) {
        this.activeEffectIds = activeEffectIds;
    }

    /**
     * Example: 3 h of real time with factor 2.0 and offset 5 gives 3 × 2 + 5 = 11 h. The factor is
     * applied before the offset, so the offset is never scaled, and the scaled value is truncated
     * to whole milliseconds.
     */
    public Duration getEffectiveDurationHad() {
        long millisHad = DateUtils.millisSince(getStartTime());
        double timeAdvancementFactor = getTimeAdvancementFactor();
        millisHad = (long)(millisHad * timeAdvancementFactor);
        millisHad += getTimeAdvancementOffsetHours() * ApplicationConstants.MILLISECONDS_IN_HOUR;

        return Duration.ofMillis(millisHad);
    }

    public void addTimeAdvancementOffsetHours(int toAdd) {
        // The caller supplies the direction, so only a magnitude is accepted; a negative argument
        // throws instead of reversing the change.
        ensurePositive(toAdd);
        alterTimeAdvancementOffsetHours(toAdd);
    }

    public void subtractTimeAdvancementOffsetHours(int toRemove) {
        ensurePositive(toRemove);
        alterTimeAdvancementOffsetHours(-toRemove);
    }

    private void alterTimeAdvancementOffsetHours(int value) {
        // A cured case keeps its final offset, and nothing is saved.
        if(isCured()) return; // TODO: Exception?

        int newValue = getTimeAdvancementOffsetHours() + value;
        setTimeAdvancementOffsetHours(newValue);
        save();
    }

    public void increaseTimeAdvancementFactor(double toAdd) {
        ensurePositive(toAdd);
        alterTimeAdvancementFactor(toAdd);
    }

    public void decreaseTimeAdvancementFactor(double toRemove) {
        ensurePositive(toRemove);
        alterTimeAdvancementFactor(-toRemove);
    }

    private void alterTimeAdvancementFactor(double value) {
        // Same cured guard and save-on-change rule as the offset alteration, applied to the factor
        // instead.
        if(isCured()) return;

        double newValue = getTimeAdvancementFactor() + value;
        setTimeAdvancementFactor(newValue);
        save();
    }

    /**
     * Zero is accepted and still leads to a save; only values below zero throw.
     */
    private static void ensurePositive(double value) {
        if(value < 0)
            throw new IllegalArgumentException("Must be a positive value");
    }

    /**
     * If the case is already aware, returns false and leaves the first diagnosis time untouched,
     * so repeated calls never move it. Otherwise stamps the current wall-clock time, saves and
     * returns true.
     */
    public boolean makeAware() {
        if(isAware()) return false;

        long time = System.currentTimeMillis();

        setDiagnosisTime(time);
        save();
        return true;
    }

    @Override
    public void save() {
        // Persists with update rather than create, so the record is expected to already carry its
        // generated id.
        Services.getService(IllnessHorseRepository.class).update(this);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        IllnessHorse that = (IllnessHorse) o;
        // Identity is the id alone, so two objects for the same row are equal even when their
        // in-memory state differs.
        return id == that.id;
    }

    @Override
    public int hashCode() {
        return Objects.hash(id);
    }
}
