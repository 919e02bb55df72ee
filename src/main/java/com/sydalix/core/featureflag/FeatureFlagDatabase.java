/*
 * Stores feature flags in the FEATURE_FLAG table. It reads all rows as FeatureFlagRecord values,
 * upserts a flag, and deletes by identifier. The IDENTIFIER column holds flag.name() while NAME
 * holds getName(). The column constants keep the read, write and delete paths on the same column
 * names.
 */
package com.sydalix.core.featureflag;

import com.sydalix.base.database.Query;
import com.sydalix.base.database.QueryColumn;
import com.sydalix.base.database.ResultRow;
import com.sydalix.featureflag.FeatureFlag;
import com.sydalix.featureflag.FeatureFlagDataSource;
import com.sydalix.featureflag.FeatureFlagRecord;

import java.util.List;

public class FeatureFlagDatabase implements FeatureFlagDataSource {

    private static final String COLUMN_IDENTIFIER = "IDENTIFIER";
    private static final String COLUMN_NAME = "NAME";
    private static final String COLUMN_DESCRIPTION = "DESCRIPTION";
    private static final String COLUMN_STATE = "STATE";

    @Override
    public List<FeatureFlagRecord> getAllFeatureFlags() {
        return Query.selectAllFrom("FEATURE_FLAG")
                .getList(this::getFromResultRow);
    }

    private FeatureFlagRecord getFromResultRow(ResultRow row) {
        String identifier = row.getString(COLUMN_IDENTIFIER);
        String name = row.getString(COLUMN_NAME);
        String description = row.getString(COLUMN_DESCRIPTION);
        boolean state = row.getBoolean(COLUMN_STATE);
        return new FeatureFlagRecord(identifier, name, description, state);
    }

    /**
     * On a duplicate key, only NAME and DESCRIPTION are refreshed. STATE is written only when the
     * row is first inserted, so an existing row keeps its stored state even if flag.isEnabled()
     * differs.
     */
    @Override
    public void updateFlag(FeatureFlag flag) {
        Query.insertInto("FEATURE_FLAG")
                .columns(
                        QueryColumn.column(COLUMN_IDENTIFIER, flag.name()),
                        QueryColumn.column(COLUMN_NAME, flag.getName()),
                        QueryColumn.column(COLUMN_DESCRIPTION, flag.getDescription()),
                        QueryColumn.column(COLUMN_STATE, flag.isEnabled())
                )
                .onDuplicateKeyUpdate(
                        "NAME = VALUES(NAME)",
                        "DESCRIPTION = VALUES(DESCRIPTION)"
                )
                .execute();
    }

    /**
     * Removes the row whose IDENTIFIER equals the given string; a string matching no row deletes
     * nothing.
     */
    @Override
    public void deleteFlag(String flag) {
        Query.deleteFrom("FEATURE_FLAG")
                .where(QueryColumn.column(COLUMN_IDENTIFIER, flag))
                .execute();
    }
}
