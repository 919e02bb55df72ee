/*
 * Holds a leaderboard's display fields together with its ranked entries.
 */
package com.sydalix.core.leaderboard;

import java.util.List;

public record LeaderboardInfo(int id, String name, String description, String scoreLabel, List<LeaderboardEntryInfo> entries) {
}
