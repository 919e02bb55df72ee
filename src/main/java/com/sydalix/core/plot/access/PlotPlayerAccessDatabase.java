/*
 * Maps plot player access entries to rows of the PLOT_PLAYER_ACCESS table through the Query
 * builder, with one column each for plot id, player id and edit flag. The repository calls these
 * methods to create, load, update and delete rows, and the plot and player id pair locates the row
 * for update and delete.
 */
package com.sydalix.core.plot.access;

import com.sydalix.base.database.Query;
import com.sydalix.base.database.ResultRow;
import com.sydalix.base.repository.RepositoryDatasource;

import java.util.List;

import static com.sydalix.base.database.QueryColumn.column;

public class PlotPlayerAccessDatabase implements RepositoryDatasource<PlotPlayerAccess, PlotPlayerAccessKey> {

    /**
     * The write queries and the row mapper share these column names, so renaming one changes both
     * the SQL and how rows are read back.
     */
    private static final String COLUMN_PLOT_ID = "PLOT_ID";
    private static final String COLUMN_PLAYER_ID = "PLAYER_ID";
    private static final String COLUMN_EDIT = "EDIT";

    // =================================================================================================================
    // Create
    // =================================================================================================================

    @Override
    public void create(PlotPlayerAccess plotPlayerAccess) {
        Query.insertInto("PLOT_PLAYER_ACCESS").columns(
                column(COLUMN_PLOT_ID, plotPlayerAccess.getPlotId()),
                column(COLUMN_PLAYER_ID, plotPlayerAccess.getPlayerId()),
                column(COLUMN_EDIT, plotPlayerAccess.isEdit())).execute();
    }

    // =================================================================================================================
    // Retrieve
    // =================================================================================================================

    @Override
    public List<PlotPlayerAccess> retrieveAll() {
        // Loads every row in the table with no filter and converts each through
        // getPlotPlayerAccessFromResultRow.
        return Query.selectAllFrom("PLOT_PLAYER_ACCESS").getList(this::getPlotPlayerAccessFromResultRow);
    }

    private PlotPlayerAccess getPlotPlayerAccessFromResultRow(ResultRow row) {
        int plotId = row.getInt(COLUMN_PLOT_ID);
        int playerId = row.getInt(COLUMN_PLAYER_ID);
        boolean edit = row.getBoolean(COLUMN_EDIT);
        return new PlotPlayerAccess(plotId, playerId, edit);
    }

    // =================================================================================================================
    // Update
    // =================================================================================================================

    @Override
    public void update(PlotPlayerAccess plotPlayerAccess) {
        // Only the EDIT column is written, and plot and player id form the WHERE match, so an
        // update cannot move an entry to another plot or player; with no matching row, zero rows
        // change.
        Query.update("PLOT_PLAYER_ACCESS").set(column(COLUMN_EDIT, plotPlayerAccess.isEdit())).where(
                column(COLUMN_PLOT_ID, plotPlayerAccess.getPlotId()),
                column(COLUMN_PLAYER_ID, plotPlayerAccess.getPlayerId())).execute();
    }

    // =================================================================================================================
    // Delete
    // =================================================================================================================

    @Override
    public void deleteByKey(PlotPlayerAccessKey plotPlayerAccessKey) {
        // Matches on both key columns, so only that one player's entry on that plot is deleted.
        Query.deleteFrom("PLOT_PLAYER_ACCESS").where(
                column(COLUMN_PLOT_ID, plotPlayerAccessKey.plotId()),
                column(COLUMN_PLAYER_ID, plotPlayerAccessKey.playerId())).execute();
    }
}
