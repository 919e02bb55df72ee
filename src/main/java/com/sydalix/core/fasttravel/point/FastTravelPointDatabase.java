/*
 * Reads fast-travel points from FAST_TRAVEL_POINT, keeping only rows whose ENABLED column is true,
 * and maps each row to a FastTravelPoint that refers to its group and NPC by id.
 */
package com.sydalix.core.fasttravel.point;

import com.sydalix.base.database.Query;
import com.sydalix.base.database.QueryColumn;
import com.sydalix.base.database.ResultRow;
import com.sydalix.base.repository.RepositoryDatasource;
import com.sydalix.common.coordinate.DirectionalCoordinate;

import java.util.List;

public class FastTravelPointDatabase implements RepositoryDatasource<FastTravelPoint, Integer> {

    @Override
    public List<FastTravelPoint> retrieveAll() {
        return Query.selectAllFrom("FAST_TRAVEL_POINT")
                .where(QueryColumn.column("ENABLED", true))
                .getList(this::getPointFromResultRow);
    }

    private FastTravelPoint getPointFromResultRow(ResultRow row) {
        int id = row.getInt("ID");
        String name = row.getString("NAME");
        DirectionalCoordinate location = row.getDirectionalCoordinate("LOCATION");
        int groupId = row.getInt("GROUP_ID");
        int npcId = row.getInt("NPC_ID");
        // Read as a nullable Integer, so a point with no required discovery location keeps null
        // here instead of a default such as 0.
        Integer requiredDiscoverLocationId = row.getNullableInt("REQUIRED_DISCOVER_LOCATION_ID");
        return new FastTravelPoint(id, name, location, groupId, npcId, requiredDiscoverLocationId);
    }
}
