/*
 * Pairs a leaderboard's id with its name, for listing the leaderboards linked to an NPC.
 */
package com.sydalix.core.leaderboard;

public record LeaderboardSimpleInfo(int leaderboardId, String leaderboardName) {
}
