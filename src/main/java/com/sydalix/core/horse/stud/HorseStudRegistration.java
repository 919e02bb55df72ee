/*
 * Represents a horse's entry in a stud registry, with a fixed registration date and an expiry date
 * and last-renewal date that can change. Unlike the plain log entities it writes itself back: save
 * hands this object to the HorseStudRegistrationRepository obtained from Services. Callers
 * therefore adjust the dates through the setters and then call save.
 */
package com.sydalix.core.horse.stud;

import com.sydalix.base.repository.RepositoryEntity;
import com.sydalix.cdi.Services;

import java.util.Date;
import java.util.Objects;

/**
 * A stallion's registration with a stud registry; the id is zero until the database assigns one on
 * insert.
 */
public class HorseStudRegistration implements RepositoryEntity<Integer> {

    private int id;
    private final int horseId;
    private final int registryId;
    /**
     * Date objects are mutable and are stored and returned as the same references, so changing a
     * returned Date changes this registration without any setter.
     */
    private final Date registrationDate;
    private Date expiryDate;
    private Date lastRenewalDate;

    public HorseStudRegistration(int id, int horseId, int registryId, Date registrationDate, Date expiryDate, Date lastRenewalDate) {
        this.id = id;
        this.horseId = horseId;
        this.registryId = registryId;
        this.registrationDate = registrationDate;
        this.expiryDate = expiryDate;
        this.lastRenewalDate = lastRenewalDate;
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

    public int getHorseId() {
        return horseId;
    }

    public int getRegistryId() {
        return registryId;
    }

    public Date getRegistrationDate() {
        return registrationDate;
    }

    public Date getExpiryDate() {
        return expiryDate;
    }

    /**
     * Only alters the field in memory; the repository sees the change when save runs.
     */
    public void setExpiryDate(Date expiryDate) {
        this.expiryDate = expiryDate;
    }

    public Date getLastRenewalDate() {
        return lastRenewalDate;
    }

    public void setLastRenewalDate(Date lastRenewalDate) {
        this.lastRenewalDate = lastRenewalDate;
    }

    /**
     * Looks up the repository service on every call and passes this instance to its update method,
     * carrying whatever the setters last set.
     */
    @Override
    public void save() {
        Services.getService(HorseStudRegistrationRepository.class).update(this);
    }

    /**
     * Compares ids only; none of the dates play a part.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        HorseStudRegistration that = (HorseStudRegistration) o;
        return id == that.id;
    }

    @Override
    public int hashCode() {
        return Objects.hash(id);
    }
}
