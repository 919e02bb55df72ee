/*
 * Reads player attributes from the PLAYER_ATTRIBUTE table for the player attribute repository,
 * turning each row into a PlayerAttribute. The constants name the columns used both by the filter
 * and by the row mapping.
 */
package com.sydalix.core.attribute.player;

import com.sydalix.base.database.Query;
import com.sydalix.base.database.QueryColumn;
import com.sydalix.base.database.ResultRow;
import com.sydalix.base.repository.RepositoryDatasource;

import java.util.List;

public class PlayerAttributeDatabase implements RepositoryDatasource<PlayerAttribute, Integer> {

    private static final String COLUMN_ID = "ID";
    private static final String COLUMN_NAME = "NAME";
    private static final String COLUMN_IDENTIFIER = "IDENTIFIER";
    private static final String COLUMN_DESCRIPTION = "DESCRIPTION";
    private static final String COLUMN_TRUE_CONDITION_SCRIPT = "TRUE_CONDITION_SCRIPT";
    private static final String COLUMN_DISPLAY_SCRIPT = "DISPLAY_SCRIPT";
    private static final String COLUMN_PUBLISHED = "PUBLISHED";

    @Override
    public List<PlayerAttribute> retrieveAll() {
        // Unpublished rows are filtered out here, so they never reach the repository and lookups
        // by their identifier fail.
        return Query.selectAllFrom("PLAYER_ATTRIBUTE")
                .where(QueryColumn.column(COLUMN_PUBLISHED, true))
                .getList(this::getFromResultRow);
    }

    /**
     * Both scripts are strings, so the argument order must follow the constructor: true condition
     * script first, then display script; a swap would compile and go unnoticed.
     */
    private PlayerAttribute getFromResultRow(ResultRow row) {
        int id = row.getInt(COLUMN_ID);
        String name = row.getString(COLUMN_NAME);
        String identifier = row.getString(COLUMN_IDENTIFIER);
        String description = row.getString(COLUMN_DESCRIPTION);
        String trueConditionString = row.getString(COLUMN_TRUE_CONDITION_SCRIPT);
        String displayScript = row.getString(COLUMN_DISPLAY_SCRIPT);
        return new PlayerAttribute(id, name, identifier, description, trueConditionString, displayScript);
    }
}
