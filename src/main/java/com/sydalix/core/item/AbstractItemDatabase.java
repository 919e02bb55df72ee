/*
 * Loads the tags linked to one item. It selects the ITEM_TAG rows whose ITEM_ID equals the item's
 * id and maps each row to an ItemTag. Subclasses call getTags with the item's details.
 */
package com.sydalix.core.item;

import com.sydalix.base.database.Query;
import com.sydalix.base.database.QueryColumn;
import com.sydalix.base.database.ResultRow;

import java.util.List;
import java.util.UUID;

public abstract class AbstractItemDatabase {
    private static final String COLUMN_ITEM_ID = "ITEM_ID";
    private static final String COLUMN_TAG_ID = "TAG_ID";
    private static final String COLUMN_OFFSET_VALUE = "OFFSET_VALUE";
    private static final String COLUMN_REJECT_THRESHOLD = "REJECT_THRESHOLD";

    protected final List<ItemTag> getTags(ECItemDetails details) {
        return Query
                .selectAllFrom("ITEM_TAG")
                .where(QueryColumn.column(COLUMN_ITEM_ID, details.id()))
                .getList(this::getFromResultRow);
    }

    private ItemTag getFromResultRow(ResultRow row) {
        UUID tagId = row.getUuid(COLUMN_TAG_ID);
        double offsetValue = row.getDouble(COLUMN_OFFSET_VALUE);
        // Read as nullable, so an empty threshold stays null, while the offset is read as a
        // primitive.
        Double rejectThreshold = row.getNullableDouble(COLUMN_REJECT_THRESHOLD);
        return new ItemTag(tagId, offsetValue, rejectThreshold);
    }
}
