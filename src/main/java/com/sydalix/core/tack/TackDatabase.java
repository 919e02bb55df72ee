/*
 * Base for per-kind tack table readers: given an item's ECItemDetails, a subclass names its table
 * and turns the matching row into a concrete Tack. The shared column-name constants let subclasses
 * read the common modifier columns in the same way.
 */
package com.sydalix.core.tack;

import com.sydalix.base.database.Query;
import com.sydalix.base.database.QueryColumn;
import com.sydalix.base.database.ResultRow;
import com.sydalix.core.item.AbstractItemDatabase;
import com.sydalix.core.item.ECItemDetails;

public abstract class TackDatabase<T extends Tack> extends AbstractItemDatabase {

    protected static final String COLUMN_ID = "ID";
    protected static final String COLUMN_MODEL = "MODEL";
    protected static final String COLUMN_SPEED_OFFSET_PERCENTAGE = "SPEED_OFFSET_PERCENTAGE";
    protected static final String COLUMN_MAXIMUM_STAMINA_OFFSET_PERCENTAGE = "MAXIMUM_STAMINA_OFFSET_PERCENTAGE";
    protected static final String COLUMN_STAMINA_OFFSET_PER_TICK_OFFSET = "STAMINA_OFFSET_PER_TICK_OFFSET";
    protected static final String COLUMN_WEAR_DURATION_HOURS = "WEAR_DURATION_HOURS";
    protected static final String COLUMN_MINIMUM_UNTRAINED_FIT_QUALITY = "MINIMUM_UNTRAINED_FIT_QUALITY";
    protected static final String COLUMN_MAXIMUM_UNTRAINED_FIT_QUALITY = "MAXIMUM_UNTRAINED_FIT_QUALITY";

    public abstract String getTableName();

    public final T retrieveForDetails(ECItemDetails details) {
        // Selects the row whose ID equals details.id(), so each tack table shares ids with the
        // item details, which are passed on to the subclass mapper.
        return Query.selectAllFrom(getTableName())
                .where(QueryColumn.column(COLUMN_ID, details.id()))
                .getSingle(r -> getFromResultRow(r, details))
                .orElseThrow();
    }

    public abstract T getFromResultRow(ResultRow row, ECItemDetails details);

}
