/*
 * Holds one player's exam and practical outcome for one module, identified by a player and module
 * key that is fixed at construction. The four outcome fields are nullable and mutable. Callers
 * change them through setters and then call save to push the current values to the result
 * repository.
 */
package com.sydalix.core.player.university.module;

import com.sydalix.base.repository.RepositoryEntity;
import com.sydalix.cdi.Services;

import java.util.Objects;

public class UniversityModuleResult implements RepositoryEntity<UniversityModuleResultKey> {

    private final UniversityModuleResultKey key;
    /**
     * Epoch milliseconds when set by the session code; null means no exam has been recorded yet.
     */
    private Long examResultTimeStamp;
    private Integer examPercentage;
    private Long practicalResultTimeStamp;
    private Boolean practicalPassed;

    public UniversityModuleResult(
        int playerId,
        int moduleId,
        Long examResultTimeStamp,
        Integer examPercentage,
        Long practicalResultTimeStamp,
        Boolean practicalPassed
    ) {
        this.key = new UniversityModuleResultKey(playerId, moduleId);
        this.examResultTimeStamp = examResultTimeStamp;
        this.examPercentage = examPercentage;
        this.practicalResultTimeStamp = practicalResultTimeStamp;
        this.practicalPassed = practicalPassed;
    }

    @Override
    public UniversityModuleResultKey getKey() {
        return key;
    }

    public int getPlayerId() {
        return getKey().playerId();
    }

    public int getModuleId() {
        return getKey().moduleId();
    }

    public Long getExamResultTimeStamp() {
        return examResultTimeStamp;
    }

    public void setExamResultTimeStamp(Long examResultTimeStamp) {
        this.examResultTimeStamp = examResultTimeStamp;
    }

    public Integer getExamPercentage() {
        return examPercentage;
    }

    public void setExamPercentage(Integer examPercentage) {
        this.examPercentage = examPercentage;
    }

    public Long getPracticalResultTimeStamp() {
        return practicalResultTimeStamp;
    }

    public void setPracticalResultTimeStamp(Long practicalResultTimeStamp) {
        this.practicalResultTimeStamp = practicalResultTimeStamp;
    }

    public Boolean getPracticalPassed() {
        return practicalPassed;
    }

    public void setPracticalPassed(Boolean practicalPassed) {
        this.practicalPassed = practicalPassed;
    }

    /**
     * Hands this object to the repository's update. The session code calls save only on results it
     * found in the repository, and uses add for new ones.
     */
    @Override
    public void save() {
        Services.getService(UniversityModuleResultRepository.class).update(this);
    }

    /**
     * Equality and hashCode use only the key, so two results for the same player and module
     * compare equal even when their percentages or timestamps differ.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        UniversityModuleResult that = (UniversityModuleResult) o;
        return Objects.equals(key, that.key);
    }

    @Override
    public int hashCode() {
        return Objects.hash(key);
    }
}
