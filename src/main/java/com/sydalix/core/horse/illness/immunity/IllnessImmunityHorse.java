/*
 * Holds, for one horse and one illness, the time until which the horse is immune, keyed by the
 * illness and horse pair. The expiry is the only mutable field: setExpiryTime changes it here, and
 * save passes the object to the repository service's update.
 */
package com.sydalix.core.horse.illness.immunity;

import com.sydalix.base.repository.RepositoryEntity;
import com.sydalix.cdi.Services;

import java.util.Objects;

/**
 * Until when a horse is immune to an illness.
 */
public class IllnessImmunityHorse implements RepositoryEntity<IllnessImmunityHorseKey> {

    private final int illnessId;
    private final int horseId;
    private long expiryTime;

    /**
     * The illness id comes first, then the horse id. Both are int, so reversed arguments compile
     * but build the wrong key.
     */
    public IllnessImmunityHorse(int illnessId, int horseId, long expiryTime) {
        this.illnessId = illnessId;
        this.horseId = horseId;
        this.expiryTime = expiryTime;
    }

    @Override
    public IllnessImmunityHorseKey getKey() {
        return new IllnessImmunityHorseKey(illnessId, horseId);
    }

    public int getIllnessId() {
        return illnessId;
    }

    public int getHorseId() {
        return horseId;
    }

    public long getExpiryTime() {
        return expiryTime;
    }

    /**
     * Has no effect on storage until save runs.
     */
    public void setExpiryTime(long expiryTime) {
        this.expiryTime = expiryTime;
    }

    @Override
    public void save() {
        // Looks up the repository service on every call and passes this object to update.
        Services.getService(IllnessImmunityHorseRepository.class).update(this);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        IllnessImmunityHorse that = (IllnessImmunityHorse) o;
        // The expiry is ignored, so changing it keeps the same identity and hash.
        return illnessId == that.illnessId && horseId == that.horseId;
    }

    @Override
    public int hashCode() {
        return Objects.hash(illnessId, horseId);
    }
}
