/*
 * Tracks when one horse was last checked for one illness, keyed by the illness and horse pair.
 * Only the timestamp can change: setTimeStamp updates it in memory, and save passes the object to
 * the repository service's update.
 */
package com.sydalix.core.horse.illness.check;

import com.sydalix.base.repository.RepositoryEntity;
import com.sydalix.cdi.Services;

import java.util.Objects;

/**
 * When a horse was last checked for an illness.
 */
public class IllnessHorseCheck implements RepositoryEntity<IllnessHorseCheckKey> {

    private final int illnessId;
    private final int horseId;
    private long timeStamp;

    /**
     * Takes the illness id before the horse id, unlike HorseMedicine or HorseAttributeValue, which
     * take the horse id first. Both are int, so swapped arguments compile silently and build the
     * wrong key.
     */
    public IllnessHorseCheck(int illnessId, int horseId, long timeStamp) {
        this.illnessId = illnessId;
        this.horseId = horseId;
        this.timeStamp = timeStamp;
    }

    @Override
    public IllnessHorseCheckKey getKey() {
        return new IllnessHorseCheckKey(illnessId, horseId);
    }

    public int getIllnessId() {
        return illnessId;
    }

    public int getHorseId() {
        return horseId;
    }

    public long getTimeStamp() {
        return timeStamp;
    }

    /**
     * Changes only this object; call save to persist the new time.
     */
    public void setTimeStamp(long timeStamp) {
        this.timeStamp = timeStamp;
    }

    @Override
    public void save() {
        // Looks up the repository service on every call and passes this object to update.
        Services.getService(IllnessHorseCheckRepository.class).update(this);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        IllnessHorseCheck that = (IllnessHorseCheck) o;
        // The timestamp is ignored, so the entry keeps its identity and hash across updates.
        return illnessId == that.illnessId && horseId == that.horseId;
    }

    @Override
    public int hashCode() {
        return Objects.hash(illnessId, horseId);
    }
}
