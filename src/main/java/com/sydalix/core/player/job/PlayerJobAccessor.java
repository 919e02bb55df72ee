/*
 * Per-player entry point for job state, holding lazily loaded caches of the current job, rank and
 * XP that are filled from the session and XP services. Every instance subscribes to a shared
 * data-load subscriber for the jobs module, so a jobs reload expires all three caches. Methods
 * that change membership or XP also expire the affected caches themselves. Failures where the
 * player has no job are swallowed and turned into defaults such as 0 or false.
 */
package com.sydalix.core.player.job;

import com.sydalix.cdi.Service;
import com.sydalix.common.CachedValue;
import com.sydalix.core.job.Job;
import com.sydalix.core.job.jobrank.JobRank;
import com.sydalix.core.player.AbstractPlayerAccessor;
import com.sydalix.core.player.CorePlayer;
import com.sydalix.core.player.job.work.JobWorkAccessor;
import com.sydalix.dataload.DataLoadModule;
import com.sydalix.dataload.DataLoadSubscriber;

import java.util.Optional;

public class PlayerJobAccessor extends AbstractPlayerAccessor {

    @Service
    private static PlayerJobSession playerJobSession;
    @Service
    private static PlayerJobXpService playerJobXpService;

    /**
     * Shared by all accessors; each constructor adds another subscription to it.
     */
    private static final DataLoadSubscriber jobUpdateSubscriber = new DataLoadSubscriber(DataLoadModule.JOBS);

    /**
     * Each cache calls its loader on demand; loaders return null when there is no value, and the
     * getters wrap that as an empty Optional.
     */
    private final CachedValue<Job> job = new CachedValue<>(this::getUpdatedJob);
    private final CachedValue<JobRank> rank = new CachedValue<>(this::getUpdatedJobRank);
    private final CachedValue<Integer> xp = new CachedValue<>(this::getUpdatedXp);
    private final JobWorkAccessor jobWorkAccessor;

    public PlayerJobAccessor(final CorePlayer player) {
        super(player);
        this.jobWorkAccessor = new JobWorkAccessor(player);
        jobUpdateSubscriber.subscribe(this::expireCachedValues);
    }

    private void expireCachedValues() {
        job.expire();
        rank.expire();
        xp.expire();
    }

    public Optional<Job> getCurrent() {
        return Optional.ofNullable(job.get());
    }

    public boolean setCurrent(final Job job) {
        final boolean removed = playerJobSession.setPlayersJob(player, job);

        // Only a true result from the session expires the caches, so a false result leaves the
        // previous job cached.
        if (removed) {
            expireCachedValues();
        }

        return removed;
    }

    public void removeFromJob(final Job job) throws PlayerNotInJobException {
        playerJobSession.removePlayersJob(player, job);
        expireCachedValues();
    }

    public Optional<JobRank> getRank() {
        return Optional.ofNullable(rank.get());
    }

    public Optional<Integer> getXp() {
        return Optional.ofNullable(xp.get());
    }

    public int giveXp(final Integer amount) {
        try {
            // Uses the player's stored job id rather than the cached job, and returns 0 without
            // calling the session when that id is null.
            final Integer jobId = player.getJobId();
            if (jobId == null) {
                return 0;
            }
            return playerJobSession.giveJobXpToPlayer(player, jobId, amount);
        } catch (final PlayerNotInJobException ignored) {
            return 0;
        } finally {
            // Runs on every path, including the early return, so XP and rank reload on the next
            // read; the cached job is kept.
            xp.expire();
            rank.expire();
        }
    }

    public boolean hasFinishedInductionMode() {
        try {
            return playerJobSession.hasPlayerFinishedJobInduction(player);
        } catch (final PlayerNotInJobException ignored) {
            return false;
        }
    }

    public void setFinishedInduction(final boolean finished) {
        try {
            // Marks the induction finished, or resets it. It does nothing when the player has no job.
            final Integer jobId = player.getJobId();
            if (jobId == null) {
                return;
            }
            if (finished) {
                // Neither branch expires a cache, since none of the three cached values holds
                // induction state.
                playerJobSession.setPlayerFinishedInduction(player, jobId);
            } else {
                playerJobSession.resetPlayerJobInduction(player, jobId);
            }
        } catch (final PlayerNotInJobException ignored) {
        }
    }

    /**
     * Reads straight from the session without caching, for any job id, current or not.
     */
    public Optional<PlayerJob> getMembership(final int jobId) {
        return playerJobSession.getPlayersJobMembership(player, jobId);
    }

    public JobWorkAccessor getWork() {
        return jobWorkAccessor;
    }

    private Job getUpdatedJob() {
        return playerJobSession.getPlayersJob(player).orElse(null);
    }

    private JobRank getUpdatedJobRank() {
        return playerJobSession.getPlayersJobRank(player).orElse(null);
    }

    private Integer getUpdatedXp() {
        return playerJobXpService.getPlayersXpForCurrentJob(player).orElse(null);
    }

}
