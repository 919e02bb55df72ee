/*
 * Reads collectables from the COLLECTABLE table and maps each row to a Collectable. Rows whose
 * PUBLISHED column is not true are dropped by the query itself, so unpublished collectables never
 * reach CollectableRepository. Each row passes through one mapper that keeps nullable columns as
 * null.
 */
package com.sydalix.core.collectable;

import com.sydalix.base.database.Query;
import com.sydalix.base.database.ResultRow;
import com.sydalix.base.repository.RepositoryDatasource;
import com.sydalix.common.coordinate.BlockCoordinate;

import java.util.List;

import static com.sydalix.base.database.QueryColumn.column;

public class CollectableDatabase implements RepositoryDatasource<Collectable, Integer>{

    private static final String COLUMN_ID = "ID";
    private static final String COLUMN_NAME = "NAME";
    private static final String COLUMN_GROUP_ID = "GROUP_ID";
    private static final String COLUMN_COOL_DOWN_HOURS = "COOL_DOWN_HOURS";
    private static final String COLUMN_BLOCK_COORDINATE = "BLOCK_COORDINATE";
    private static final String COLUMN_CONDITION_SCRIPT = "CONDITION_SCRIPT";
    private static final String COLUMN_XP_REWARD = "XP_REWARD";
    private static final String COLUMN_MONEY_REWARD = "MONEY_REWARD";
    private static final String COLUMN_ITEM_ID = "ITEM_ID";
    private static final String COLUMN_ITEM_QUANTITY = "ITEM_QUANTITY";
    /**
     * PUBLISHED is used only in the where clause; it is not copied into the entity.
     */
    private static final String COLUMN_PUBLISHED = "PUBLISHED";

    @Override
    public List<Collectable> retrieveAll() {
        return Query.selectAllFrom("COLLECTABLE")
                .where(column(COLUMN_PUBLISHED, true))
                .getList(this::getFromResultRow);
    }

    private Collectable getFromResultRow(ResultRow row) {
        int id = row.getInt(COLUMN_ID);
        String name = row.getString(COLUMN_NAME);
        int groupId = row.getInt(COLUMN_GROUP_ID);
        // Nullable reads hand NULL columns on as null, which Collectable uses for its optional
        // cooldown, location, script and item fields.
        Integer coolDownHours = row.getNullableInt(COLUMN_COOL_DOWN_HOURS);
        BlockCoordinate blockCoordinate = row.getNullableBlockCoordinate(COLUMN_BLOCK_COORDINATE);
        String conditionScript = row.getNullableString(COLUMN_CONDITION_SCRIPT);
        // Rewards are read with non-nullable getters into primitives, so every entity carries
        // concrete reward values.
        int xpReward = row.getInt(COLUMN_XP_REWARD);
        double moneyReward = row.getDouble(COLUMN_MONEY_REWARD);
        Integer itemId = row.getNullableInt(COLUMN_ITEM_ID);
        Integer itemQuantity = row.getNullableInt(COLUMN_ITEM_QUANTITY);
        // Argument order must match the constructor: groupId follows name, and moneyReward
        // precedes itemId.
        return new Collectable(id, name, groupId, coolDownHours, blockCoordinate, conditionScript, xpReward, moneyReward, itemId, itemQuantity);
    }
}
