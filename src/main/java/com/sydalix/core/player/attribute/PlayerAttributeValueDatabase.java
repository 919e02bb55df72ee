/*
 * Persists player attribute values in the PLAYER_ATTRIBUTE_VALUE table, one row per player id and
 * attribute id. create inserts a row, and retrieveAll loads every row through getFromResultRow.
 * update rewrites only the VALUE column of the row that matches both the player id and the
 * attribute id.
 */
package com.sydalix.core.player.attribute;

import com.sydalix.base.database.Query;
import com.sydalix.base.database.ResultRow;
import com.sydalix.base.repository.RepositoryDatasource;

import java.util.List;

import static com.sydalix.base.database.QueryColumn.column;

public class PlayerAttributeValueDatabase implements RepositoryDatasource<PlayerAttributeValue, PlayerAttributeValueKey> {

    private static final String COLUMN_PLAYER_ID = "PLAYER_ID";
    private static final String COLUMN_ATTRIBUTE_ID = "ATTRIBUTE_ID";
    private static final String COLUMN_VALUE = "VALUE";

    @Override
    public void create(PlayerAttributeValue playerAttributeValue) {
        Query.insertInto("PLAYER_ATTRIBUTE_VALUE")
                .columns(
                        column(COLUMN_PLAYER_ID, playerAttributeValue.getPlayerId()),
                        column(COLUMN_ATTRIBUTE_ID, playerAttributeValue.getAttributeId()),
                        column(COLUMN_VALUE, playerAttributeValue.getValue())
                ).execute();
    }

    @Override
    public List<PlayerAttributeValue> retrieveAll() {
        return Query.selectAllFrom("PLAYER_ATTRIBUTE_VALUE").getList(this::getFromResultRow);
    }

    private PlayerAttributeValue getFromResultRow(ResultRow row) {
        int playerId = row.getInt(COLUMN_PLAYER_ID);
        int attributeId = row.getInt(COLUMN_ATTRIBUTE_ID);
        // VALUE is read with the nullable getter because an attribute value may be null.
        String value = row.getNullableString(COLUMN_VALUE);
        return new PlayerAttributeValue(playerId, attributeId, value);
    }

    @Override
    public void update(PlayerAttributeValue playerAttributeValue) {
        // Only the value is changed; the player id and attribute id serve purely to select the
        // row.
        Query.update("PLAYER_ATTRIBUTE_VALUE")
                .set(column(COLUMN_VALUE, playerAttributeValue.getValue()))
                .where(
                        column(COLUMN_PLAYER_ID, playerAttributeValue.getPlayerId()),
                        column(COLUMN_ATTRIBUTE_ID, playerAttributeValue.getAttributeId())
                ).execute();
    }

}
