/*
 * Holds one ranked row of a leaderboard: its position, player, score and timestamp.
 */
package com.sydalix.core.leaderboard;

import com.sydalix.core.player.PlayerSimple;

public record LeaderboardEntryInfo(int position, PlayerSimple player, double score, long timeStamp) {
}
