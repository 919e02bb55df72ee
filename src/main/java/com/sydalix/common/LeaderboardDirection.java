/*
 * Sort direction for a leaderboard: ascending or descending.
 */
package com.sydalix.common;

public enum LeaderboardDirection {
    ASCENDING,
    DESCENDING
}
