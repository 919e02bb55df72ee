/*
 * Holds one medicine active in one horse and its expiry, keyed by the horse and medicine pair.
 * Changing the expiry means calling setExpiry and then save, which passes the object to the
 * repository service's update. The ids never change.
 */
package com.sydalix.core.horse.medicine;

import com.sydalix.base.repository.RepositoryEntity;
import com.sydalix.cdi.Services;

import java.util.Objects;

/**
 * A medicine active in a horse until its expiry, in epoch milliseconds.
 */
public class HorseMedicine extends HorseMedicineAdapter implements RepositoryEntity<HorseMedicineKey> {

    private final int horseId;
    private final int medicineId;
    private long expiry;

    public HorseMedicine(int horseId, int medicineId, long expiry) {
        this.horseId = horseId;
        this.medicineId = medicineId;
        this.expiry = expiry;
    }

    @Override
    public HorseMedicineKey getKey() {
        // Builds a fresh key from both ids on every call.
        return new HorseMedicineKey(horseId, medicineId);
    }

    public int getHorseId() {
        return horseId;
    }

    /**
     * Overrides getMedicineId from HorseMedicineAdapter, so code written against the adapter reads
     * the id from this field.
     */
    @Override
    public int getMedicineId() {
        return medicineId;
    }

    public long getExpiry() {
        return expiry;
    }

    /**
     * Alters only this object until save is called.
     */
    public void setExpiry(long expiry) {
        this.expiry = expiry;
    }

    @Override
    public void save() {
        Services.getService(HorseMedicineRepository.class).update(this);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        HorseMedicine that = (HorseMedicine) o;
        // The expiry is ignored, so an entry stays equal to itself and keeps its hash as setExpiry
        // changes it.
        return horseId == that.horseId && medicineId == that.medicineId;
    }

    @Override
    public int hashCode() {
        return Objects.hash(horseId, medicineId);
    }
}
