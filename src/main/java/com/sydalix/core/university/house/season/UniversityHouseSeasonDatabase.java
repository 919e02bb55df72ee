/*
 * Supplies season data to the repository layer by reading every row of the UNIVERSITY_HOUSE_SEASON
 * table and mapping each one into a UniversityHouseSeason through a private row mapper.
 */
package com.sydalix.core.university.house.season;

import com.sydalix.base.database.Query;
import com.sydalix.base.database.ResultRow;
import com.sydalix.base.repository.RepositoryDatasource;

import java.util.Date;
import java.util.List;

public class UniversityHouseSeasonDatabase implements RepositoryDatasource<UniversityHouseSeason, Integer> {

    @Override
    public List<UniversityHouseSeason> retrieveAll() {
        return Query.selectAllFrom("UNIVERSITY_HOUSE_SEASON")
            .getList(this::getFromResultRow);
    }

    private UniversityHouseSeason getFromResultRow(ResultRow row) {
        final int id = row.getInt("ID");
        final String name = row.getString("NAME");
        // START_TIME is read with the nullable getter, so a season may be built with a null start
        // time.
        final Date startTime = row.getNullableDate("START_TIME");
        return new UniversityHouseSeason(id, name, startTime);
    }

}
