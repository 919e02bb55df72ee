/*
 * Holds one horse's registration record as immutable values, keyed by horse id. The record is
 * persisted through the registration repository. Its key, equality and hash all depend only on the
 * horse id, so two records for the same horse count as the same entity whatever their other fields
 * hold.
 */
package com.sydalix.core.horse.registration;

import com.sydalix.base.repository.RepositoryEntity;
import com.sydalix.cdi.Services;

import java.util.Objects;

public class HorseRegistration implements RepositoryEntity<Integer> {

    private final int horseId;
    private final int organizationId;
    private final int registrationNumber;
    private final long registrationDate;
    private final String showName;
    private final int showNameNumber;
    private final int registeredByPlayerId;


    public HorseRegistration(int horseId, int organizationId, int registrationNumber, long registrationDate, String showName,
                             int showNameNumber, int registeredByPlayerId)
    {
        this.horseId = horseId;
        this.organizationId = organizationId;
        this.registrationNumber = registrationNumber;
        this.registrationDate = registrationDate;
        this.showName = showName;
        this.showNameNumber = showNameNumber;
        this.registeredByPlayerId = registeredByPlayerId;
    }


    /**
     * The horse id is the repository key, so the repository holds at most one registration per
     * horse key.
     */
    @Override
    public Integer getKey() {
        return getHorseId();
    }


    public int getHorseId() {
        return horseId;
    }


    public int getOrganizationId() {
        return organizationId;
    }


    public int getRegistrationNumber() {
        return registrationNumber;
    }


    public long getRegistrationDate() {
        return registrationDate;
    }


    public String getShowName() {
        return showName;
    }


    public int getShowNameNumber() {
        return showNameNumber;
    }


    public int getRegisteredByPlayerId() {
        return registeredByPlayerId;
    }


    /**
     * Saving goes through the repository's update. The database update writes only the show name,
     * matched on this horse id.
     */
    @Override
    public void save(){
        Services.getService(HorseRegistrationRepository.class).update(this);
    }


    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        HorseRegistration that = (HorseRegistration) o;
        // Only horseId is compared, matching hashCode, so hash-based collections treat records for
        // the same horse as duplicates.
        return horseId == that.horseId;
    }


    @Override
    public int hashCode() {
        return Objects.hash(horseId);
    }
}
