/*
 * Persisted link between one player and one degree, identified by a composite key of player id and
 * degree id. The start date is fixed at construction, while the award date and classification
 * change when the degree is awarded. save hands the entity to the repository's update, and
 * equality and hashing use the key alone.
 */
package com.sydalix.core.player.university.degree;

import com.sydalix.base.repository.RepositoryEntity;
import com.sydalix.cdi.Services;
import com.sydalix.common.DegreeClassification;

import java.util.Objects;

public class UniversityDegreePlayer implements RepositoryEntity<UniversityDegreePlayerKey> {

    private final UniversityDegreePlayerKey key;
    private final long startDate;
    /**
     * Null means not yet awarded, and the session's award check reads a null here as no award.
     */
    private Long awardDate;
    private DegreeClassification classification;

    public UniversityDegreePlayer(int playerId, int degreeId, long startDate, Long awardDate, DegreeClassification classification) {
        this.key = new UniversityDegreePlayerKey(playerId, degreeId);
        this.startDate = startDate;
        this.awardDate = awardDate;
        this.classification = classification;
    }

    @Override
    public UniversityDegreePlayerKey getKey() {
        return key;
    }

    public int getPlayerId() {
        return getKey().playerId();
    }

    public int getDegreeId() {
        return getKey().degreeId();
    }

    public long getStartDate() {
        return startDate;
    }

    public Long getAwardDate() {
        return awardDate;
    }

    public void setAwardDate(Long awardDate) {
        this.awardDate = awardDate;
    }

    public DegreeClassification getClassification() {
        return classification;
    }

    public void setClassification(DegreeClassification classification) {
        this.classification = classification;
    }

    @Override
    public void save() {
        // The repository is resolved through the service registry on each call.
        Services.getService(UniversityDegreePlayerRepository.class).update(this);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        UniversityDegreePlayer that = (UniversityDegreePlayer) o;
        // Two entities with the same player and degree are equal whatever their dates or
        // classification.
        return Objects.equals(key, that.key);
    }

    @Override
    public int hashCode() {
        return Objects.hash(key);
    }
}
