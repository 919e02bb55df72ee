/*
 * Loads every row of the CHAT_TAG table as a ChatTag, giving ChatTagRepository its source data.
 * Only retrieveAll is provided here.
 */
package com.sydalix.core.chattag;

import com.sydalix.base.database.Query;
import com.sydalix.base.database.ResultRow;
import com.sydalix.base.repository.RepositoryDatasource;

import java.util.List;

public class ChatTagDatabase implements RepositoryDatasource<ChatTag, Integer> {

    @Override
    public List<ChatTag> retrieveAll() {
        return Query.selectAllFrom("CHAT_TAG")
                .getList(this::getFromResultRow);
    }

    /**
     * Turns one row into a ChatTag, passing the ID, NAME, DESCRIPTION and TEXT columns to the
     * constructor in that order.
     */
    private ChatTag getFromResultRow(ResultRow row) {
        int id = row.getInt("ID");
        String name = row.getString("NAME");
        String description = row.getString("DESCRIPTION");
        String text = row.getString("TEXT");
        return new ChatTag(id, name, description, text);
    }
}
