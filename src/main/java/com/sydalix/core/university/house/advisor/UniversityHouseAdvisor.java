/*
 * Holds one advisor appointment: a player tied to a house, with the time of appointment. It is a
 * repository entity whose identity is the house/player key. Equality and hashing use only that
 * key, so two appointments for the same pair compare equal even when their times differ.
 */
package com.sydalix.core.university.house.advisor;

import com.sydalix.base.repository.RepositoryEntity;

import java.util.Date;
import java.util.Objects;

public class UniversityHouseAdvisor implements RepositoryEntity<UniversityHouseAdvisorKey> {
    private final UniversityHouseAdvisorKey key;
    /**
     * Can be null when read from a row that has no appointment time.
     */
    private final Date appointmentTime;

    public UniversityHouseAdvisor(int houseId, int playerId, Date appointmentTime) {
        this.key = new UniversityHouseAdvisorKey(houseId, playerId);
        this.appointmentTime = appointmentTime;
    }

    @Override
    public UniversityHouseAdvisorKey getKey() {
        return key;
    }

    public int getHouseId() {
        return getKey().houseId();
    }

    public int getPlayerId() {
        return getKey().playerId();
    }

    public Date getAppointmentTime() {
        return appointmentTime;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        UniversityHouseAdvisor that = (UniversityHouseAdvisor) o;
        return Objects.equals(key, that.key);
    }

    @Override
    public int hashCode() {
        return Objects.hash(key);
    }
}
