/*
 * Records players' leaderboard scores and answers questions about rankings, player scores and
 * positions, and which leaderboards an NPC uses.
 */
package com.sydalix.core.leaderboard;

import com.sydalix.core.player.ECPlayer;

import java.util.List;
import java.util.Optional;

public interface LeaderboardSession {

    void addEntryToLeaderboard(ECPlayer player, Leaderboard leaderboard, double value);

    Optional<Double> getPlayersLeaderboardScore(ECPlayer player, Leaderboard leaderboard);

    Optional<Integer> getPlayersLeaderboardPosition(ECPlayer player, Leaderboard leaderboard);

    LeaderboardInfo getLeaderboard(int leaderboardId);

    /**
     * The entries returned are ranked by the leaderboard's start time, unlike getAllTimeEntries,
     * which ignores it.
     */
    List<LeaderboardEntryInfo> getLeaderboardEntries(Leaderboard leaderboard);

    List<LeaderboardEntryInfo> getAllTimeEntries(int leaderboardId);

    boolean doAnyLeaderboardsUseNpc(int npcId);

    List<LeaderboardSimpleInfo> getLeaderboardsForNpc(int npcId);

}
