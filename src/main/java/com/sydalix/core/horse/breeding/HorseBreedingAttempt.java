/*
 * A persisted record of the latest breeding attempt by one horse on another. It is keyed by the
 * ordered pair of ids and holds the result and a millisecond time stamp. Only the result and the
 * time stamp can change after construction, which matches the columns the datasource's update
 * rewrites.
 */
package com.sydalix.core.horse.breeding;

import com.sydalix.base.repository.RepositoryEntity;
import com.sydalix.cdi.Services;
import com.sydalix.common.HorseBreedingAttemptResult;

import java.util.Objects;

public class HorseBreedingAttempt implements RepositoryEntity<HorseBreedingAttemptKey> {

    /**
     * Final, so an attempt can never move to another pair of horses.
     */
    private final HorseBreedingAttemptKey key;
    private HorseBreedingAttemptResult result;
    private long timeStamp;

    public HorseBreedingAttempt(int horseId, int otherHorseId, HorseBreedingAttemptResult result, long timeStamp) {
        this.key = new HorseBreedingAttemptKey(horseId, otherHorseId);
        this.result = result;
        this.timeStamp = timeStamp;
    }

    @Override
    public HorseBreedingAttemptKey getKey() {
        return key;
    }

    public int getHorseId() {
        return getKey().horseId();
    }

    public int getOtherHorseId() {
        return getKey().otherHorseId();
    }

    public HorseBreedingAttemptResult getResult() {
        return result;
    }

    public void setResult(HorseBreedingAttemptResult result) {
        this.result = result;
    }

    public long getTimeStamp() {
        return timeStamp;
    }

    public void setTimeStamp(long timeStamp) {
        this.timeStamp = timeStamp;
    }

    /**
     * Writes changes through the repository's update, which matches the existing row by both ids.
     * A brand-new attempt is stored with the repository's `add` instead.
     */
    @Override
    public void save() {
        Services.getService(HorseBreedingAttemptRepository.class).update(this);
    }

    /**
     * Identity depends only on the key, so two objects for the same pair are equal whatever their
     * result or time stamp.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        HorseBreedingAttempt that = (HorseBreedingAttempt) o;
        return Objects.equals(key, that.key);
    }

    @Override
    public int hashCode() {
        return Objects.hash(key);
    }
}
