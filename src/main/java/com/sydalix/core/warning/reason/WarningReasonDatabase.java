/*
 * Reads the warning reasons that are switched on from the WARNING_REASON table and maps each row
 * to a WarningReason. This class has no write path.
 */
package com.sydalix.core.warning.reason;

import com.sydalix.base.database.Query;
import com.sydalix.base.database.QueryColumn;
import com.sydalix.base.database.ResultRow;
import com.sydalix.common.WarningAction;

import java.util.List;

public class WarningReasonDatabase {

    private static final String COLUMN_ID = "ID";
    private static final String COLUMN_NAME = "NAME";
    private static final String COLUMN_DESCRIPTION = "DESCRIPTION";
    private static final String COLUMN_SUGGESTED_ACTION = "SUGGESTED_ACTION";
    private static final String COLUMN_ENABLED = "ENABLED";

    /**
     * Only rows whose ENABLED column equals true are returned, so disabled reasons are left out of
     * this list.
     */
    public List<WarningReason> getAllEnabledReasons() {
        return Query.selectAllFrom("WARNING_REASON")
                .where(QueryColumn.column(COLUMN_ENABLED, true))
                .getList(this::getFromResultRow);
    }

    private WarningReason getFromResultRow(ResultRow row) {
        int id = row.getInt(COLUMN_ID);
        String name = row.getString(COLUMN_NAME);
        // SUGGESTED_ACTION must match a WarningAction constant for getEnum. The constructor takes
        // description before the action, which is a different order from the reads above.
        WarningAction suggestedAction = row.getEnum(COLUMN_SUGGESTED_ACTION, WarningAction.class);
        String description = row.getString(COLUMN_DESCRIPTION);
        return new WarningReason(
                id,
                name,
                description,
                suggestedAction
        );
    }

}
