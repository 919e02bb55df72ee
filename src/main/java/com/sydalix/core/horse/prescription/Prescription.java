/*
 * Holds one prescription row for the repository layer: a horse id, a free-text description, a
 * timestamp and the list of prescribed medicines. All of these are fixed at construction, and the
 * id alone drives getKey, equals and hashCode.
 */
package com.sydalix.core.horse.prescription;

import com.sydalix.base.repository.RepositoryEntity;

import java.util.List;
import java.util.Objects;

/**
 * A prescription written for a horse, with the medicines it allows; the id is zero until the
 * database assigns one on insert.
 */
public class Prescription implements RepositoryEntity<Integer> {

    private int id;
    private final int horseId;
    private final String description;
    private final long timeStamp;
    /**
     * Kept as the same list object the constructor received, with no copy or null check;
     * getPrescriptionMedicines hands that object back.
     */
    private final List<PrescriptionMedicine> prescriptionMedicines;

    public Prescription(int id, int horseId, String description, long timeStamp, List<PrescriptionMedicine> prescriptionMedicines) {
        this.id = id;
        this.horseId = horseId;
        this.description = description;
        this.timeStamp = timeStamp;
        this.prescriptionMedicines = prescriptionMedicines;
    }

    @Override
    public Integer getKey() {
        return getId();
    }

    public int getId() {
        return id;
    }

    /**
     * Changes the value hashCode reads, so a hash set that already holds this instance will not
     * find it under the new id.
     */
    public void setId(int id) {
        this.id = id;
    }

    public int getHorseId() {
        return horseId;
    }

    public String getDescription() {
        return description;
    }

    public long getTimeStamp() {
        return timeStamp;
    }

    public List<PrescriptionMedicine> getPrescriptionMedicines() {
        return prescriptionMedicines;
    }

    /**
     * Compares ids only, so two unsaved prescriptions, both with id zero, are equal even when
     * their horses differ.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        Prescription that = (Prescription) o;
        return id == that.id;
    }

    @Override
    public int hashCode() {
        return Objects.hash(id);
    }
}
