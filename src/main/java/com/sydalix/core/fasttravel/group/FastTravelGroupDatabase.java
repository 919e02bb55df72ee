/*
 * Loads every row of the FAST_TRAVEL_GROUP table, with no filter, and turns each one into a
 * FastTravelGroup, acting as the datasource a repository reads from.
 */
package com.sydalix.core.fasttravel.group;

import com.sydalix.base.database.Query;
import com.sydalix.base.database.ResultRow;
import com.sydalix.base.repository.RepositoryDatasource;

import java.util.List;

public class FastTravelGroupDatabase implements RepositoryDatasource<FastTravelGroup, Integer> {

    @Override
    public List<FastTravelGroup> retrieveAll() {
        return Query.selectAllFrom("FAST_TRAVEL_GROUP")
                .getList(this::getLineFromResultRow);
    }

    /**
     * Maps one row by column name; ACCESS_SCRIPT is read as a plain string and passed through
     * unchanged.
     */
    private FastTravelGroup getLineFromResultRow(ResultRow row) {
        int id = row.getInt("ID");
        String name = row.getString("NAME");
        double cost = row.getDouble("COST");
        String accessScript = row.getString("ACCESS_SCRIPT");
        return new FastTravelGroup(id, name, cost, accessScript);
    }
}
