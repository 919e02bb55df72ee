/*
 * Supplies the repository with every global quest placeholder by reading all rows of the
 * QUEST_GLOBAL_PLACEHOLDER table and turning each row's ID, IDENTIFIER and SCRIPT columns into a
 * QuestGlobalPlaceholder.
 */
package com.sydalix.core.quest.placeholder;

import com.sydalix.base.database.Query;
import com.sydalix.base.database.ResultRow;
import com.sydalix.base.repository.RepositoryDatasource;

import java.util.List;

public class QuestGlobalPlaceholderDatabase implements RepositoryDatasource<QuestGlobalPlaceholder, Integer> {

    private static final String COLUMN_ID = "ID";
    private static final String COLUMN_IDENTIFIER = "IDENTIFIER";
    private static final String COLUMN_SCRIPT = "SCRIPT";

    @Override
    public List<QuestGlobalPlaceholder> retrieveAll() {
        return Query.selectAllFrom("QUEST_GLOBAL_PLACEHOLDER")
                .getList(this::getQuestGlobalPlaceholderFromResultRow);
    }

    /**
     * Maps one result row. getList in retrieveAll calls it once per row, so the column names must
     * match the table exactly.
     */
    private QuestGlobalPlaceholder getQuestGlobalPlaceholderFromResultRow(ResultRow row) {
        int id = row.getInt(COLUMN_ID);
        String identifier = row.getString(COLUMN_IDENTIFIER);
        String script = row.getString(COLUMN_SCRIPT);

        return new QuestGlobalPlaceholder(id, identifier, script);
    }
}
