/*
 * Gives each player a handle for leaderboard operations. Every method passes the inherited player,
 * together with the board, to the shared LeaderboardSession, so no scores are kept here.
 */
package com.sydalix.core.player.leaderboard;

import com.sydalix.cdi.Service;
import com.sydalix.core.leaderboard.Leaderboard;
import com.sydalix.core.leaderboard.LeaderboardSession;
import com.sydalix.core.player.AbstractPlayerAccessor;
import com.sydalix.core.player.CorePlayer;

import java.util.Optional;

public class PlayerLeaderboardAccessor extends AbstractPlayerAccessor {

    /**
     * Static, so the accessors of all players use the same session.
     */
    @Service
    private static LeaderboardSession leaderboardSession;

    public PlayerLeaderboardAccessor(CorePlayer player) {
        super(player);
    }

    public void addEntry(Leaderboard leaderboard, double value) {
        leaderboardSession.addEntryToLeaderboard(player, leaderboard, value);
    }

    public Optional<Double> getScore(Leaderboard leaderboard) {
        return leaderboardSession
                .getPlayersLeaderboardScore(player, leaderboard);
    }

    /**
     * Returns empty when the session has no position for this player on the board.
     */
    public Optional<Integer> getPosition(Leaderboard leaderboard) {
        return leaderboardSession
                .getPlayersLeaderboardPosition(player, leaderboard);
    }
}
