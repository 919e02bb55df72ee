/*
 * Maps Warning objects to and from the WARNING table through the shared Query builder. On insert,
 * the generated key is written back into the same Warning object. On read, rows are selected by
 * warned player id and each row is turned into a Warning by getFromResultRow.
 */
package com.sydalix.core.warning;

import com.sydalix.base.database.Query;
import com.sydalix.base.database.QueryColumn;
import com.sydalix.base.database.ResultRow;
import com.sydalix.common.WarningAction;

import java.util.Date;
import java.util.List;
import java.util.function.IntConsumer;

public class WarningDatabase {

    /**
     * These names must match the WARNING table columns. COLUMN_ID is only read, because the insert
     * leaves the id to the database.
     */
    private static final String COLUMN_ID = "ID";
    private static final String COLUMN_PLAYER_WARNED_ID = "PLAYER_WARNED_ID";
    private static final String COLUMN_ISSUED_BY_ID = "ISSUED_BY_ID";
    private static final String COLUMN_GIVEN_TIME = "GIVEN_TIME";
    private static final String COLUMN_SEVERITY_LEVEL = "SEVERITY_LEVEL";
    private static final String COLUMN_REASON_ID = "REASON_ID";
    private static final String COLUMN_MESSAGE = "MESSAGE";
    private static final String COLUMN_ACTION_TAKEN = "ACTION_TAKEN";

    /**
     * The id held by the warning is not inserted. The generated key goes to warning.setId, so
     * callers read the new id from the object they passed in.
     */
    public void addWarning(Warning warning) {
        Query.insertInto("WARNING")
                .columns(
                        QueryColumn.column(COLUMN_PLAYER_WARNED_ID, warning.getPlayerWarnedId()),
                        QueryColumn.column(COLUMN_ISSUED_BY_ID, warning.getIssuedById()),
                        QueryColumn.column(COLUMN_GIVEN_TIME, warning.getTimeGiven()),
                        QueryColumn.column(COLUMN_SEVERITY_LEVEL, warning.getSeverityLevel()),
                        QueryColumn.column(COLUMN_REASON_ID, warning.getReasonId()),
                        QueryColumn.column(COLUMN_MESSAGE, warning.getMessage()),
                        QueryColumn.column(COLUMN_ACTION_TAKEN, warning.getActionTaken())
                )
                .executeGetGeneratedKey((IntConsumer) warning::setId);
    }

    /**
     * Filters only on PLAYER_WARNED_ID, so every warning for that player is returned whatever its
     * severity, reason or action. No ordering is requested here.
     */
    public List<Warning> getWarningsForPlayer(int playerId) {
        return Query.selectAllFrom("WARNING")
                .where(QueryColumn.column(COLUMN_PLAYER_WARNED_ID, playerId))
                .getList(this::getFromResultRow);
    }

    /**
     * Each column is read by name. ACTION_TAKEN is converted with getEnum, so the stored value is
     * expected to match a WarningAction constant.
     */
    private Warning getFromResultRow(ResultRow row) {
        int id = row.getInt(COLUMN_ID);
        int playerWarnedId = row.getInt(COLUMN_PLAYER_WARNED_ID);
        int issuedById = row.getInt(COLUMN_ISSUED_BY_ID);
        Date timeGiven = row.getDate(COLUMN_GIVEN_TIME);
        int severityLevel = row.getInt(COLUMN_SEVERITY_LEVEL);
        int reasonId = row.getInt(COLUMN_REASON_ID);
        String message = row.getString(COLUMN_MESSAGE);
        WarningAction actionTaken = row.getEnum(COLUMN_ACTION_TAKEN, WarningAction.class);

        return new Warning(id, playerWarnedId, issuedById, timeGiven, severityLevel, reasonId, message, actionTaken);
    }
}
