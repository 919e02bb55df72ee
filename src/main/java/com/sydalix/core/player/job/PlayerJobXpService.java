package com.sydalix.core.player.job;

import com.sydalix.base.response.Response;
import com.sydalix.core.player.ECPlayer;

import java.util.Optional;

/**
 * XP operations as seen by the player, returning messages instead of throwing.
 */
public interface PlayerJobXpService {

    /**
     * Give XP to the players current job
     * @param player the player to give XP to
     * @param xp the amount of XP to give
     * @return the response from the operation for the player to see
     */
    Response givePlayerJobXp(ECPlayer player, int xp);

    /**
     * Get the players XP for the given job
     * @param player the player to get the XP for
     * @param jobId the ID of the job to get the XP for
     * @return the amount of XP the player has for the given job
     */
    Optional<Integer> getPlayersXPForJob(ECPlayer player, int jobId);

    /**
     * Get the players XP for their current job
     * @param player the player to get the XP for
     * @return the amount of XP the player has for the current job
     */
    Optional<Integer> getPlayersXpForCurrentJob(ECPlayer player);
}
