/*
 * Reads the active spawn point from the SPAWN_POINT table. Rows are filtered on ACTIVE being true,
 * and getSingle maps a single match into a SpawnPoint, returning an empty Optional when no row
 * matches.
 */
package com.sydalix.core.spawn;

import com.sydalix.base.database.Query;
import com.sydalix.base.database.QueryColumn;
import com.sydalix.base.database.ResultRow;
import com.sydalix.common.coordinate.DirectionalCoordinate;

import java.util.Optional;

public class SpawnPointDatabase {

    public Optional<SpawnPoint> retrieveSpawnPoint() {
        return Query.selectAllFrom("SPAWN_POINT")
                .where(QueryColumn.column("ACTIVE", true))
                .getSingle(this::getFromResultRow);
    }

    /**
     * The coordinate comes from one COORDINATE column, read directly as a DirectionalCoordinate by
     * ResultRow.
     */
    private SpawnPoint getFromResultRow(ResultRow row) {
        int id = row.getInt("ID");
        String name = row.getString("NAME");
        DirectionalCoordinate coordinate = row.getDirectionalCoordinate("COORDINATE");
        return new SpawnPoint(id, name, coordinate);
    }
}
