/*
 * Reads discover locations from the DISCOVER_LOCATION table for the repository. retrieveAll
 * selects only rows whose PUBLISHED column is true and maps each row through getFromResultRow into
 * a DiscoverLocation. The column-name constants are the one place where the table's column names
 * appear, so a renamed column needs only its constant changed.
 */
package com.sydalix.core.discoverlocation;

import com.sydalix.base.database.Query;
import com.sydalix.base.database.QueryColumn;
import com.sydalix.base.database.ResultRow;
import com.sydalix.base.repository.RepositoryDatasource;
import com.sydalix.base.worldarea.WorldArea;

import java.util.List;

public class DiscoverLocationDatabase implements RepositoryDatasource<DiscoverLocation, Integer> {

    private static final String COLUMN_ID = "ID";
    private static final String COLUMN_NAME = "NAME";
    private static final String COLUMN_DESCRIPTION = "DESCRIPTION";
    private static final String COLUMN_IDENTIFIER = "IDENTIFIER";
    private static final String COLUMN_WEIGHT = "WEIGHT";
    private static final String COLUMN_XP_REWARD = "XP_REWARD";
    private static final String COLUMN_WORLD_AREA = "WORLD_AREA";
    private static final String COLUMN_LAST_ADDRESS_COMPONENT = "LAST_ADDRESS_COMPONENT";
    private static final String COLUMN_HIDE_FROM_ADDRESS = "HIDE_FROM_ADDRESS";
    private static final String COLUMN_ANNOUNCE_DISCOVERY = "ANNOUNCE_DISCOVERY";
    private static final String COLUMN_SHOW_IN_COMPENDIUM = "SHOW_IN_COMPENDIUM";
    private static final String COLUMN_ENABLED = "ENABLED";
    /**
     * PUBLISHED is used only as the query filter and is not passed on to DiscoverLocation.
     */
    private static final String COLUMN_PUBLISHED = "PUBLISHED";

    @Override
    public List<DiscoverLocation> retrieveAll() {
        // Unpublished rows never reach the repository, so they are absent from every lookup built
        // on it.
        return Query.selectAllFrom("DISCOVER_LOCATION")
                .where(QueryColumn.column(COLUMN_PUBLISHED, true))
                .getList(this::getFromResultRow);
    }

    /**
     * Arguments go to the constructor by position, so a new column must be added in the
     * constructor's order. Several adjacent arguments are booleans, and the compiler cannot catch
     * two of them being swapped.
     */
    private DiscoverLocation getFromResultRow(ResultRow row) {
        final int id = row.getInt(COLUMN_ID);
        final String name = row.getString(COLUMN_NAME);
        final String identifier = row.getString(COLUMN_IDENTIFIER);
        final String description = row.getString(COLUMN_DESCRIPTION);
        final int weight = row.getInt(COLUMN_WEIGHT);
        final int xpReward = row.getInt(COLUMN_XP_REWARD);
        // The world area is read through ResultRow's own WorldArea accessor, not as a plain column
        // type.
        final WorldArea worldArea = row.getWorldArea(COLUMN_WORLD_AREA);
        final boolean lastAddressComponent = row.getBoolean(COLUMN_LAST_ADDRESS_COMPONENT);
        final boolean hideFromAddress = row.getBoolean(COLUMN_HIDE_FROM_ADDRESS);
        final boolean announceDiscovery = row.getBoolean(COLUMN_ANNOUNCE_DISCOVERY);
        final boolean showInCompendium = row.getBoolean(COLUMN_SHOW_IN_COMPENDIUM);
        final boolean enabled = row.getBoolean(COLUMN_ENABLED);
        return new DiscoverLocation(id, name, identifier, description, weight, xpReward, worldArea, lastAddressComponent, hideFromAddress, announceDiscovery, showInCompendium, enabled);
    }

}
