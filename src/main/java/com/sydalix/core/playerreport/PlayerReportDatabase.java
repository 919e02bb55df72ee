/*
 * Inserts a player report row into PLAYER_REPORT and writes the key the database generates back
 * onto the same report object.
 */
package com.sydalix.core.playerreport;

import com.sydalix.base.database.Query;
import com.sydalix.base.database.QueryColumn;

import java.util.function.IntConsumer;

public class PlayerReportDatabase {

    /**
     * Adds a report to the database
     * @param playerReport
     * @return
     */
    public PlayerReport addReport(PlayerReport playerReport) {
        // Each generated key is passed to setId, so the method returns its argument with the new
        // id set. The cast fixes which overload of executeGetGeneratedKey the method reference
        // goes to.
        Query.insertInto("PLAYER_REPORT")
                .columns(
                        QueryColumn.column("REPORTER_ID", playerReport.getReporterId()),
                        QueryColumn.column("REPORTED_PLAYER_ID", playerReport.getReportedPlayerId()),
                        QueryColumn.column("TIME_STAMP", playerReport.getTimeStamp()),
                        QueryColumn.column("MESSAGE", playerReport.getMessage())
                )
                .executeGetGeneratedKey((IntConsumer) playerReport::setId);
        return playerReport;
    }
    
}
