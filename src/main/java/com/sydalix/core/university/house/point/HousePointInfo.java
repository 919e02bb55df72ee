/*
 * Leaderboard row: a house, its current-season point total, and the millisecond timestamp of its
 * earliest counted award.
 */
package com.sydalix.core.university.house.point;

import com.sydalix.core.university.house.UniversityHouse;

public record HousePointInfo(UniversityHouse house, int points, long firstPointsAwarded) {
}
