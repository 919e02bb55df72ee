/*
 * Holds a player's score on one leaderboard, which can be set, and their position, which can only
 * be read.
 */
package com.sydalix.api.common;

public interface APIPlayerLeaderboardDto {
    Double getScore();
    void setScore(Double value);
    Integer getPosition();
}
