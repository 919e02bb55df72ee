/*
 * Repository of point awards keyed by their generated integer id, with a query for one house's
 * awards from a given time onward.
 */
package com.sydalix.core.university.house.point;

import com.sydalix.base.repository.Repository;
import com.sydalix.base.repository.RepositoryDatasource;
import com.sydalix.base.repository.RepositorySearchQuery;
import com.sydalix.cdi.Service;

import java.util.Comparator;
import java.util.Date;
import java.util.List;

public class UniversityHousePointRepository extends Repository<UniversityHousePoint, Integer> {

    @Service
    private UniversityHousePointDatabase universityHousePointDatabase;

    @Override
    protected RepositoryDatasource<UniversityHousePoint, Integer> getDatasource() {
        return universityHousePointDatabase;
    }

    /**
     * Keeps the house's awards stamped at or after since, sorted oldest first, so index 0 is the
     * earliest award. Example: with since at 1000 ms, awards stamped 1000 and 1500 are kept, and
     * one at 999 is dropped.
     */
    public List<UniversityHousePoint> findAllPointsForHouseSince(int houseId, Date since) {
        RepositorySearchQuery<UniversityHousePoint> query = createSearchQuery();
        query.filter((p) -> p.getHouseId() == houseId);
        query.filter(p -> p.getTimeStamp() >= since.getTime());
        query.sort(Comparator.comparingLong(UniversityHousePoint::getTimeStamp));

        return query.many();
    }
}
