/*
 * Adapts one player's standing on one leaderboard to the API DTO. Each get and set is forwarded to
 * the PlayerLeaderboardAccessor, and empty Optionals are turned into null.
 */
package com.sydalix.core.player.leaderboard;

import com.sydalix.api.common.APIPlayerLeaderboardDto;
import com.sydalix.core.leaderboard.Leaderboard;

public class APIPlayerLeaderboardDtoImpl implements APIPlayerLeaderboardDto {

    private final Leaderboard leaderboard;

    private final PlayerLeaderboardAccessor playerLeaderboardAccessor;

    public APIPlayerLeaderboardDtoImpl(Leaderboard leaderboard, PlayerLeaderboardAccessor playerLeaderboardAccessor) {
        this.leaderboard = leaderboard;
        this.playerLeaderboardAccessor = playerLeaderboardAccessor;
    }

    /**
     * Returns null when the session reports no score for this player on this board.
     */
    @Override
    public Double getScore() {
        return playerLeaderboardAccessor.getScore(leaderboard)
                .orElse(null);
    }

    /**
     * Records the score as an entry through the accessor; nothing is stored in this object.
     */
    @Override
    public void setScore(Double score) {
        playerLeaderboardAccessor.addEntry(leaderboard, score);
    }

    @Override
    public Integer getPosition() {
        return playerLeaderboardAccessor.getPosition(leaderboard)
                .orElse(null);
    }
}
