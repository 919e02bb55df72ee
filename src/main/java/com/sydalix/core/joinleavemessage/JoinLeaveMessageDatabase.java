/*
 * Reads enabled join and leave messages from the JOIN_LEAVE_MESSAGE table into JoinLeaveMessage
 * entities.
 */
package com.sydalix.core.joinleavemessage;

import com.sydalix.base.database.Query;
import com.sydalix.base.database.QueryColumn;
import com.sydalix.base.database.ResultRow;
import com.sydalix.base.repository.RepositoryDatasource;
import com.sydalix.common.JoinLeaveMessageType;

import java.util.List;

public class JoinLeaveMessageDatabase implements RepositoryDatasource<JoinLeaveMessage, Integer> {

    private static final String COLUMN_ID = "ID";
    private static final String COLUMN_TEXT = "TEXT";
    private static final String COLUMN_TYPE = "TYPE";
    private static final String COLUMN_ENABLED = "ENABLED";

    @Override
    public List<JoinLeaveMessage> retrieveAll() {
        // Only rows with ENABLED true are selected, so disabled messages never reach the
        // repository.
        return Query.selectAllFrom("JOIN_LEAVE_MESSAGE")
                .where(QueryColumn.column(COLUMN_ENABLED, true))
                .getList(this::getFromResultRow);
    }

    private JoinLeaveMessage getFromResultRow(ResultRow row) {
        int id = row.getInt(COLUMN_ID);
        String text = row.getString(COLUMN_TEXT);
        // TYPE is mapped to the JoinLeaveMessageType enum; ENABLED is not kept on the entity.
        JoinLeaveMessageType type = row.getEnum(COLUMN_TYPE, JoinLeaveMessageType.class);
        return new JoinLeaveMessage(id, text, type);
    }

}
