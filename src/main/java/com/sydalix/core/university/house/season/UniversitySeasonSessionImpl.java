/*
 * Finds the next upcoming season start by scanning every season the repository holds.
 */
package com.sydalix.core.university.house.season;

import com.sydalix.cdi.Service;
import com.sydalix.common.util.DateUtils;

import java.util.Date;
import java.util.Optional;

public class UniversitySeasonSessionImpl implements UniversitySeasonSession {

    @Service
    private UniversityHouseSeasonRepository universityHouseSeasonRepository;

    /**
     * Returns an empty Optional when no start time lies in the future. If several seasons start
     * later, only the soonest is kept.
     */
    @Override
    public Optional<Date> getNextSeasonStartDate() {
        // The earliest season start still to come.
        return universityHouseSeasonRepository.streamAll()
                .map(UniversityHouseSeason::getStartTime)
                .filter(DateUtils::isInFuture)
                .min(Date::compareTo);
    }

}
