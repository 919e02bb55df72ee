package com.sydalix.core.university.house.season;

import java.util.Date;
import java.util.Optional;

public class UniversitySeasonSessionImpl implements UniversitySeasonSession {

    @Override
    public Optional<Date> getNextSeasonStartDate() {
        // Always empty, so callers have to handle the case where no next season is known.
        return Optional.empty();
    }

}
