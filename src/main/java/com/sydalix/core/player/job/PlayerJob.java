/*
 * Persistent record of one player's membership in one job, identified by the composite
 * player-and-job key. The key and first hire date are fixed at construction, while the induction
 * date, last time in job, manager flag and XP can change. save pushes the current state to the
 * repository looked up from the service registry. Equality and hashing use only the key, so two
 * records for the same player and job are equal whatever their other fields hold.
 */
package com.sydalix.core.player.job;

import com.sydalix.base.repository.RepositoryEntity;
import com.sydalix.cdi.Services;

import java.util.Date;
import java.util.Objects;

public class PlayerJob implements RepositoryEntity<PlayerJobKey> {

    private final PlayerJobKey key;
    private final Date firstHireDate;
    /**
     * Null means the induction is not finished; the previous-membership view checks exactly this.
     */
    private Date finishedInductionDate;
    private Date lastInJob;
    private boolean manager;
    private int xp;

    public PlayerJob(final int playerId,
                     final int jobId,
                     final Date firstHireDate,
                     final Date finishedInductionDate,
                     final Date lastInJob,
                     final boolean manager,
                     final int xp) {
        this.key = new PlayerJobKey(playerId, jobId);
        this.firstHireDate = firstHireDate;
        this.finishedInductionDate = finishedInductionDate;
        this.lastInJob = lastInJob;
        this.manager = manager;
        this.xp = xp;
    }

    @Override
    public PlayerJobKey getKey() {
        return key;
    }

    public int getPlayerId() {
        return getKey().playerId();
    }

    public int getJobId() {
        return getKey().jobId();
    }

    public Date getFirstHireDate() {
        return firstHireDate;
    }

    public Date getFinishedInductionDate() {
        return finishedInductionDate;
    }

    public void setFinishedInductionDate(final Date finishedInductionDate) {
        this.finishedInductionDate = finishedInductionDate;
    }

    public Date getLastInJob() {
        return lastInJob;
    }

    public void setLastInJob(Date lastInJob) {
        this.lastInJob = lastInJob;
    }

    public boolean isManager() {
        return manager;
    }

    public void setManager(boolean manager) {
        this.manager = manager;
    }

    public int getXp() {
        return xp;
    }

    public void setXp(int xp) {
        this.xp = xp;
    }

    @Override
    public void save() {
        // Saves through update rather than create, so it changes the row matched by player and job
        // id; the key and first hire date are not written.
        Services.getService(PlayerJobRepository.class).update(this);
    }

    @Override
    public boolean equals(final Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        PlayerJob that = (PlayerJob) o;
        return Objects.equals(key, that.key);
    }

    @Override
    public int hashCode() {
        return key.hashCode();
    }

}
