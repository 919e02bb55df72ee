/*
 * Loads every row of UNIVERSITY_HOUSE, unfiltered, into UniversityHouse entities for the house
 * repository.
 */
package com.sydalix.core.university.house;

import com.sydalix.base.database.Query;
import com.sydalix.base.database.ResultRow;
import com.sydalix.base.repository.RepositoryDatasource;

import java.util.List;

public class UniversityHouseDatabase implements RepositoryDatasource<UniversityHouse, Integer> {

    @Override
    public List<UniversityHouse> retrieveAll() {
        return Query.selectAllFrom("UNIVERSITY_HOUSE")
                .getList(this::getFromResultRow);
    }

    private UniversityHouse getFromResultRow(ResultRow resultRow) {
        int id = resultRow.getInt("ID");
        String name = resultRow.getString("NAME");
        // The identifier column is what the house repository indexes on and what the API house map
        // is keyed by.
        String identifier = resultRow.getString("IDENTIFIER");
        String chatTag = resultRow.getString("CHAT_TAG");
        return new UniversityHouse(id, name, identifier, chatTag);
    }
}
