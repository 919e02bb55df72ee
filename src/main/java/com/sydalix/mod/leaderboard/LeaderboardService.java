/*
 * Declares how leaderboards are shown to a player, either directly by id or through an NPC.
 */
package com.sydalix.mod.leaderboard;

import com.sydalix.mod.player.OnlinePlayer;

public interface LeaderboardService {

    void showLeaderboard(OnlinePlayer player, int leaderboardId);

    boolean doesNpcHaveLeaderboards(int npcId);

    void showLeaderboardsForNpc(OnlinePlayer player, int npcId);
}
