/*
 * Service contract for reading and changing player job memberships, used by the accessor, the
 * achievement and the API views. Methods that need the player to be in a job declare
 * PlayerNotInJobException, and callers such as PlayerJobAccessor catch it and return defaults.
 */
package com.sydalix.core.player.job;

import com.sydalix.core.job.Job;
import com.sydalix.core.job.jobrank.JobRank;
import com.sydalix.core.player.CorePlayer;
import com.sydalix.core.player.ECPlayer;

import java.util.Optional;

public interface PlayerJobSession {

    /**
     * Returns the flag that PlayerJobAccessor uses to decide whether to expire its caches.
     */
    boolean setPlayersJob(CorePlayer player, Job job);

    void removePlayersJob(CorePlayer player, Job job) throws PlayerNotInJobException;

    Optional<PlayerJobDto> getPlayersJobMembership(ECPlayer player);

    Optional<Job> getPlayersJob(CorePlayer player);

    Optional<JobRank> getPlayersJobRank(CorePlayer player);

    boolean isPlayerInJob(ECPlayer player, int jobId);

    boolean isPlayerInAnyJob(ECPlayer player);

    int getPlayersMoneyBoostPercentageForCurrentJob(ECPlayer player);

    int getPlayersXpBoostPercentageForCurrentJob(ECPlayer player);

    void syncPlayersJobDiscordRole(ECPlayer player);

    void setPlayerFinishedInduction(ECPlayer player, int jobId) throws PlayerNotInJobException;

    void resetPlayerJobInduction(ECPlayer player, int jobId) throws PlayerNotInJobException;

    boolean hasPlayerFinishedJobInduction(ECPlayer player) throws PlayerNotInJobException;

    int giveJobXpToPlayer(ECPlayer player, int jobId, int amount) throws PlayerNotInJobException;

    /**
     * Looks up a stored membership for any job id; the API uses it for memberships other than the
     * current one.
     */
    Optional<PlayerJob> getPlayersJobMembership(ECPlayer player, int jobId);

    boolean isPlayerJobManager(ECPlayer player, int jobId);

    void setPlayerJobManager(ECPlayer player, int jobId, boolean manager) throws PlayerNotInJobException;

    boolean hasPlayerEverHadJob(ECPlayer player);

}
