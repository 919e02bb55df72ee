/*
 * Repository for house seasons that gets its data from the injected season database and works out
 * which season is current. The current season is the one whose start time is most recently in the
 * past.
 */
package com.sydalix.core.university.house.season;

import com.sydalix.base.repository.Repository;
import com.sydalix.base.repository.RepositoryDatasource;
import com.sydalix.base.repository.RepositorySearchQuery;
import com.sydalix.cdi.Service;
import com.sydalix.common.util.DateUtils;

import java.util.Comparator;

public class UniversityHouseSeasonRepository extends Repository<UniversityHouseSeason, Integer> {

    @Service
    private UniversityHouseSeasonDatabase universityHouseSeasonDatabase;

    @Override
    protected RepositoryDatasource<UniversityHouseSeason, Integer> getDatasource() {
        return universityHouseSeasonDatabase;
    }

    /**
     * Keeps only seasons that have already started and sorts them newest start first. For example,
     * with one season that started ten days ago and one three days ago, the three-days-ago season
     * sorts first. orElseThrow throws NoSuchElementException if single() returns an empty
     * Optional, such as when no season has started yet.
     */
    public UniversityHouseSeason getCurrentSeason() {
        RepositorySearchQuery<UniversityHouseSeason> query = createSearchQuery();
        query.filter(s -> DateUtils.isInPast(s.getStartTime()));
        query.sortReverse(Comparator.comparing(UniversityHouseSeason::getStartTime));
        return query.single().orElseThrow();
    }

}
