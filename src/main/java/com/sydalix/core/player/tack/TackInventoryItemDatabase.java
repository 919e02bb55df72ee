package com.sydalix.core.player.tack;

import com.sydalix.base.database.Query;
import com.sydalix.base.database.ResultRow;
import com.sydalix.base.repository.RepositoryDatasource;

import java.util.List;
import java.util.UUID;

/**
 * Any tack that implements the TackInventoryItem should extend this class, which as well as providing the default
 * inventory columns (see below), also provides a default repository datasource.
 */
public abstract class TackInventoryItemDatabase<T extends TackInventoryItem> implements RepositoryDatasource<T, UUID> {

    /**
     * Column names shared by every tack table, so subclasses read the common fields consistently.
     */
    protected static final String COLUMN_UUID = "UUID";
    protected static final String COLUMN_PLAYER_ID = "PLAYER_ID";
    protected static final String COLUMN_TACK_ID = "TACK_ID";
    protected static final String COLUMN_TOTAL_WEAR_DURATION = "TOTAL_WEAR_DURATION";
    protected static final String COLUMN_FIT_QUALITY = "FIT_QUALITY";

    /**
     * Grabs the table name attached to the given tack definition.
     * @return The table name
     */
    public abstract String getTableName();

    /**
     * Grab all inventory items for the given tack from the database.
     * @return The inventory items
     */
    @Override
    public final List<T> retrieveAll() {
        // Final so every tack type loads its whole table the same way; each row passes through the
        // subclass mapper.
        return Query.selectAllFrom(getTableName()).getList(this::getFromResultRow);
    }

    /**
     * Build an inventory item from the given database result row.
     * @param row The result row
     * @return The inventory item
     */
    public abstract T getFromResultRow(ResultRow row);

}
