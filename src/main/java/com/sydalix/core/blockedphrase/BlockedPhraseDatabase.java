/*
 * Reads every row of the BLOCKED_PHRASE table and builds one BlockedPhrase from each row's TEXT
 * column, acting as the datasource that the blocked phrase repository returns.
 */
package com.sydalix.core.blockedphrase;

import com.sydalix.base.database.Query;
import com.sydalix.base.database.ResultRow;
import com.sydalix.base.repository.RepositoryDatasource;

import java.util.List;

/**
 * Retrieves blocked phrases from a database.
 */
public class BlockedPhraseDatabase implements RepositoryDatasource<BlockedPhrase, String> {
    private static final String COLUMN_TEXT = "TEXT";

    @Override
    public List<BlockedPhrase> retrieveAll() {
        return Query.selectAllFrom("BLOCKED_PHRASE")
                .getList(this::getResultRow);
    }

    /**
     * The text is stored as read, with no trimming or case change; the matching service does both
     * later.
     */
    private BlockedPhrase getResultRow(ResultRow row) {
        String text = row.getString(COLUMN_TEXT);
        return new BlockedPhrase(text);
    }
}
