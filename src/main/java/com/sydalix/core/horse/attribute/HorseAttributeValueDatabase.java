/*
 * Stores per-horse attribute values in the HORSE_ATTRIBUTE_VALUE table, one row per horse and
 * attribute pair, for a generic repository to create, load and update. Each row holds the horse
 * id, the attribute id and the value as text. Loading builds one HorseAttributeValue from each
 * row.
 */
package com.sydalix.core.horse.attribute;

import com.sydalix.base.database.Query;
import com.sydalix.base.database.ResultRow;
import com.sydalix.base.repository.RepositoryDatasource;

import java.util.List;

import static com.sydalix.base.database.QueryColumn.column;

public class HorseAttributeValueDatabase implements RepositoryDatasource<HorseAttributeValue, HorseAttributeValueKey> {

    private static final String COLUMN_HORSE_ID = "HORSE_ID";
    private static final String COLUMN_ATTRIBUTE_ID = "ATTRIBUTE_ID";
    private static final String COLUMN_VALUE = "VALUE";

    @Override
    public void create(HorseAttributeValue horseAttributeValue) {
        Query.insertInto("HORSE_ATTRIBUTE_VALUE")
            .columns(column(COLUMN_HORSE_ID, horseAttributeValue.getHorseId()),
                column(COLUMN_ATTRIBUTE_ID, horseAttributeValue.getAttributeId()),
                column(COLUMN_VALUE, horseAttributeValue.getValue()))
            .execute();
    }

    @Override
    public List<HorseAttributeValue> retrieveAll() {
        return Query.selectAllFrom("HORSE_ATTRIBUTE_VALUE")
            .getList(this::getFromResultRow);
    }

    /**
     * VALUE is read as nullable, so an attribute stored without a value comes back with a null
     * value.
     */
    private HorseAttributeValue getFromResultRow(ResultRow row) {
        int horseId = row.getInt(COLUMN_HORSE_ID);
        int attributeId = row.getInt(COLUMN_ATTRIBUTE_ID);
        String value = row.getNullableString(COLUMN_VALUE);
        return new HorseAttributeValue(horseId, attributeId, value);
    }

    @Override
    public void update(HorseAttributeValue horseAttributeValue) {
        // Only VALUE changes. The horse id and the attribute id together pick the row, so an
        // update that matches no row changes nothing.
        Query.update("HORSE_ATTRIBUTE_VALUE")
            .set(column(COLUMN_VALUE, horseAttributeValue.getValue()))
            .where(column(COLUMN_HORSE_ID, horseAttributeValue.getHorseId()),
                column(COLUMN_ATTRIBUTE_ID, horseAttributeValue.getAttributeId()))
            .execute();
    }

}
