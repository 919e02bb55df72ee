/*
 * Records point awards and ranks houses by the points they earned in the current season. Each
 * award is appended as a new entry stamped with the current time; no running total is stored.
 * Totals are computed on every read by fetching the house's awards since the season's start time.
 * The leaderboard runs that computation for each house, and the leading house is the head of that
 * list.
 */
package com.sydalix.core.university.house.point;

import com.sydalix.cdi.Service;
import com.sydalix.core.university.house.UniversityHouse;
import com.sydalix.core.university.house.UniversityHouseRepository;
import com.sydalix.core.university.house.season.UniversityHouseSeason;
import com.sydalix.core.university.house.season.UniversityHouseSeasonRepository;

import java.util.Comparator;
import java.util.List;
import java.util.Optional;

public class UniversityHousePointSessionImpl implements UniversityHousePointSession {

    @Service
    private UniversityHousePointRepository universityHousePointRepository;
    @Service
    private UniversityHouseSeasonRepository universityHouseSeasonRepository;
    @Service
    private UniversityHouseRepository universityHouseRepository;

    @Override
    public void awardHousePoints(int houseId, int amount) {
        // A house-wide award carries no player.
        awardHousePoints(houseId, null, amount);
    }

    @Override
    public void awardHousePoints(int houseId, Integer playerId, int amount) {
        // The 0 id is replaced by the generated key on insert; a negative amount is stored as
        // given and lowers the season total.
        UniversityHousePoint housePoint = new UniversityHousePoint(0, houseId, playerId, System.currentTimeMillis(), amount);
        universityHousePointRepository.add(housePoint);
    }

    @Override
    public int getHousesCurrentPoints(int houseId) {
        UniversityHouseSeason currentSeason = universityHouseSeasonRepository.getCurrentSeason();

        HousePointTotal pointsInfo = getHousesTotalPointsForSeason(houseId, currentSeason);
        return pointsInfo.points();
    }

    @Override
    public List<HousePointInfo> getHousePointsLeaderboard() {
        UniversityHouseSeason currentSeason = universityHouseSeasonRepository.getCurrentSeason();

        return universityHouseRepository.streamAll()
                .map(h -> buildHousePointInfoForSeason(h, currentSeason))
                .filter(h -> h.points() > 0)
                .sorted(Comparator.comparingInt(HousePointInfo::points).reversed()
                        .thenComparingLong(HousePointInfo::firstPointsAwarded))
                .toList();
    }

    private HousePointInfo buildHousePointInfoForSeason(UniversityHouse universityHouse, UniversityHouseSeason currentSeason) {
        HousePointTotal pointsInfo = getHousesTotalPointsForSeason(universityHouse.getId(), currentSeason);
        return new HousePointInfo(universityHouse, pointsInfo.points(), pointsInfo.firstPointsGiven());
    }

    private record HousePointTotal(int points, long firstPointsGiven) {}

    private HousePointTotal getHousesTotalPointsForSeason(int houseId, UniversityHouseSeason currentSeason) {
        List<UniversityHousePoint> points = universityHousePointRepository.findAllPointsForHouseSince(houseId, currentSeason.getStartTime());

        // A house with no awards this season totals 0 with a first timestamp of 0.
        if(points.isEmpty()) {
            return new HousePointTotal(0, 0);
        }

        int total = points.stream().mapToInt(UniversityHousePoint::getAmount).sum();

        // Relies on the repository's oldest-first sort, so element 0 holds the season's earliest
        // award time.
        return new HousePointTotal(total, points.get(0).getTimeStamp());
    }

    @Override
    public Optional<HousePointInfo> getLeadingHouse() {
        List<HousePointInfo> allHousePoints = getHousePointsLeaderboard();

        // Empty when no house has a positive total this season.
        if(allHousePoints.isEmpty()) {
            return Optional.empty();
        }

        return Optional.of(allHousePoints.get(0));
    }
}
