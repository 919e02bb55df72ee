/*
 * Contract for recording point awards, with or without a player, and for reading current-season
 * totals and the ranking of houses by points.
 */
package com.sydalix.core.university.house.point;

import java.util.List;
import java.util.Optional;

public interface UniversityHousePointSession {
    void awardHousePoints(int houseId, int amount);

    void awardHousePoints(int houseId, Integer playerId, int amount);

    int getHousesCurrentPoints(int houseId);

    List<HousePointInfo> getHousePointsLeaderboard();

    Optional<HousePointInfo> getLeadingHouse();
}
