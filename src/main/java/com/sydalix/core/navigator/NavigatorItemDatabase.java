/*
 * Reads enabled rows of the NAVIGATOR_ITEM table into NavigatorItem objects keyed by UUID. It is
 * the datasource behind NavigatorItemRepository.
 */
package com.sydalix.core.navigator;

import com.sydalix.base.database.Query;
import com.sydalix.base.database.QueryColumn;
import com.sydalix.base.database.ResultRow;
import com.sydalix.base.repository.RepositoryDatasource;
import com.sydalix.common.coordinate.DirectionalCoordinate;

import java.util.List;
import java.util.UUID;

public class NavigatorItemDatabase implements RepositoryDatasource<NavigatorItem, UUID> {

    private static final String NAVIGATOR_ITEM_TABLE_NAME = "NAVIGATOR_ITEM";
    private static final String ENABLED_COLUMN = "ENABLED";
    private static final String ID_COLUMN = "ID";
    private static final String NAME_COLUMN = "NAME";
    private static final String DESCRIPTION_COLUMN = "DESCRIPTION";
    private static final String COORDINATE_COLUMN = "COORDINATE";

    @Override
    public List<NavigatorItem> retrieveAll() {
        // Only rows whose ENABLED column is true are loaded, so disabled items never reach the
        // repository.
        return Query.selectAllFrom(NAVIGATOR_ITEM_TABLE_NAME)
                .where(QueryColumn.column(ENABLED_COLUMN, true))
                .getList(this::getFromResultRow);
    }

    /**
     * Maps one row by column name into id, name, description and coordinate. The coordinate,
     * including its direction, comes from the single COORDINATE column.
     */
    private NavigatorItem getFromResultRow(ResultRow row) {
        final UUID id = row.getUuid(ID_COLUMN);
        final String name = row.getString(NAME_COLUMN);
        final String description = row.getString(DESCRIPTION_COLUMN);
        final DirectionalCoordinate coordinate = row.getDirectionalCoordinate(COORDINATE_COLUMN);
        return new NavigatorItem(id, name, description, coordinate);
    }

}
