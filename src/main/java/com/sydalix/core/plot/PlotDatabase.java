/*
 * Stores and loads plots in four tables (PLOT, PLOT_OWNER, PLOT_GRID_AREA, PLOT_NATURAL_AREA)
 * through the Query builder, as the datasource for a repository keyed by plot id. create inserts
 * the PLOT row first so that its generated id can key the owner and area rows written after it.
 * retrieveAll reads each PLOT row and runs further per-plot queries for owners and areas, building
 * a GridPlot or NaturalPlot from the stored PLOT_TYPE. update rewrites the name and spawn point,
 * then replaces owner rows and, for grid plots, grid-area rows by deleting them and inserting them
 * again; natural areas are only added, through createNaturalPlotArea.
 */
package com.sydalix.core.plot;

import com.sydalix.base.database.Query;
import com.sydalix.base.database.QueryColumn;
import com.sydalix.base.database.ResultRow;
import com.sydalix.base.repository.RepositoryDatasource;
import com.sydalix.common.coordinate.DirectionalCoordinate;

import java.util.List;
import java.util.function.IntConsumer;

public class PlotDatabase implements RepositoryDatasource<Plot, Integer> {

    /**
     * Column names are shared across tables: ID keys PLOT and PLOT_NATURAL_AREA, LOC_X and LOC_Z
     * appear in both area tables, and PLOT_ID links the owner and area tables to PLOT.
     */
    private static final String COLUMN_ID = "ID";
    private static final String COLUMN_NAME = "NAME";
    private static final String COLUMN_SPAWN_POINT = "SPAWN_POINT";
    private static final String COLUMN_PLOT_TYPE = "PLOT_TYPE";
    private static final String COLUMN_LOC_X = "LOC_X";
    private static final String COLUMN_LOC_Z = "LOC_Z";
    private static final String COLUMN_RADIUS = "RADIUS";
    private static final String COLUMN_PLOT_ID = "PLOT_ID";
    private static final String COLUMN_PLAYER_ID = "PLAYER_ID";

    @Override
    public void create(Plot plot) {
        // No ID column is supplied, so the database assigns it, and setId writes it back into the
        // plot; the owner and area inserts below read plot.getId(), so this insert must come
        // first. The cast selects the int-consumer overload of executeGetGeneratedKey.
        Query.insertInto("PLOT")
                .columns(
                        QueryColumn.column(COLUMN_NAME, plot.getName()),
                        QueryColumn.column(COLUMN_SPAWN_POINT, plot.getSpawnPoint()),
                        QueryColumn.column(COLUMN_PLOT_TYPE, plot.getPlotType())
                ).executeGetGeneratedKey((IntConsumer) plot::setId);

        for (Integer owner : plot.getOwnerIds()) {
            createPlotOwner(plot.getId(), owner);
        }

        // The area table is chosen by the plot's runtime subclass, not by getPlotType; a plot of
        // neither subclass throws only after its PLOT and owner rows have already been inserted.
        if (plot instanceof GridPlot gridPlot) {
            for (PlotCoordinate area : gridPlot.getAreas()) {
                createPlotArea(plot.getId(), area);
            }
        } else if (plot instanceof NaturalPlot naturalPlot) {
            for (NaturalPlotArea area : naturalPlot.getPlotAreas()) {
                createNaturalPlotArea(plot.getId(), area);
            }
        } else {
            throw new IllegalArgumentException(String.format("Invalid plot type %s for plot %s", plot.getPlotType().name(), plot.getId()));
        }
    }

    private void createPlotArea(int plotId, PlotCoordinate plotCoordinate) {
        Query.insertInto("PLOT_GRID_AREA")
                .columns(
                        QueryColumn.column(COLUMN_LOC_X, plotCoordinate.getX()),
                        QueryColumn.column(COLUMN_LOC_Z, plotCoordinate.getZ()),
                        QueryColumn.column(COLUMN_PLOT_ID, plotId)
                ).execute();
    }

    /**
     * Public because PlotRepository.addAreaToPlot calls it to extend an existing natural plot; the
     * generated key is written into the area so that it carries the same id that
     * getNaturalPlotArea later reads from ID.
     */
    public void createNaturalPlotArea(int plotId, NaturalPlotArea naturalPlotArea) {
        Query.insertInto("PLOT_NATURAL_AREA")
                .columns(
                        QueryColumn.column(COLUMN_LOC_X, naturalPlotArea.getX()),
                        QueryColumn.column(COLUMN_LOC_Z, naturalPlotArea.getZ()),
                        QueryColumn.column(COLUMN_RADIUS, naturalPlotArea.getRadius()),
                        QueryColumn.column(COLUMN_PLOT_ID, plotId)
                ).executeGetGeneratedKey((IntConsumer) naturalPlotArea::setId);
    }

    /**
     * Writes one row per plot and player pair; setPlotOwners relies on it to rebuild the full
     * owner set.
     */
    private void createPlotOwner(int plotId, int ownerId) {
        Query.insertInto("PLOT_OWNER")
                .columns(
                        QueryColumn.column(COLUMN_PLOT_ID, plotId),
                        QueryColumn.column(COLUMN_PLAYER_ID, ownerId)
                ).execute();
    }

    @Override
    public List<Plot> retrieveAll() {
        // Each PLOT row triggers two more queries, one for owners and one for areas, so loading N
        // plots runs 1 + 2N queries.
        return Query.selectAllFrom("PLOT").getList(this::getPlotFromResultRow);
    }

    private Plot getPlotFromResultRow(ResultRow row) {
        int id = row.getInt(COLUMN_ID);
        String name = row.getString(COLUMN_NAME);
        DirectionalCoordinate spawnPoint = row.getDirectionalCoordinate(COLUMN_SPAWN_POINT);
        // Owners are fetched before the type is checked because both plot kinds take the same
        // owner list.
        List<Integer> plotOwners = getPlotOwners(id);
        PlotType plotType = row.getEnum(COLUMN_PLOT_TYPE, PlotType.class);

        if (plotType == PlotType.GRID) {
            List<PlotCoordinate> plotPositions = getPlotPositions(id);
            return new GridPlot(id, name, spawnPoint, plotOwners, plotPositions);
        }

        if (plotType == PlotType.NATURAL) {
            List<NaturalPlotArea> plotAreas = getNaturalPlotAreas(id);
            return new NaturalPlot(id, name, spawnPoint, plotOwners, plotAreas);
        }

        throw new IllegalArgumentException(String.format("Invalid plot type %s for plot %s", plotType.name(), id));
    }

    private List<PlotCoordinate> getPlotPositions(int plotId) {
        return Query.selectAllFrom("PLOT_GRID_AREA")
                .where(QueryColumn.column(COLUMN_PLOT_ID, plotId))
                .getList(this::getCoordinateFromResultRow);
    }

    /**
     * Grid area rows are read as coordinates only; no row id is kept, which is why
     * setPlotPositions can drop and re-create them freely.
     */
    private PlotCoordinate getCoordinateFromResultRow(ResultRow row) {
        int locX = row.getInt(COLUMN_LOC_X);
        int locZ = row.getInt(COLUMN_LOC_Z);
        return new PlotCoordinate(locX, locZ);
    }

    private List<NaturalPlotArea> getNaturalPlotAreas(int plotId) {
        return Query.selectAllFrom("PLOT_NATURAL_AREA")
                .where(QueryColumn.column(COLUMN_PLOT_ID, plotId))
                .getList(this::getNaturalPlotArea);
    }

    private NaturalPlotArea getNaturalPlotArea(ResultRow row) {
        int id = row.getInt(COLUMN_ID);
        int locX = row.getInt(COLUMN_LOC_X);
        int locZ = row.getInt(COLUMN_LOC_Z);
        int radius = row.getInt(COLUMN_RADIUS);
        return new NaturalPlotArea(id, locX, locZ, radius);
    }

    private List<Integer> getPlotOwners(int plotId) {
        return Query.selectAllFrom("PLOT_OWNER")
                .where(QueryColumn.column(COLUMN_PLOT_ID, plotId))
                .getList(row -> row.getInt(COLUMN_PLAYER_ID));
    }

    @Override
    public void update(Plot plot) {
        // Only name and spawn point change here; the id and PLOT_TYPE stay as first inserted.
        Query.update("PLOT")
                .set(
                        QueryColumn.column(COLUMN_NAME, plot.getName()),
                        QueryColumn.column(COLUMN_SPAWN_POINT, plot.getSpawnPoint())
                ).where(QueryColumn.column(COLUMN_ID, plot.getId()))
                .execute();

        // The owner set is replaced wholesale, so an owner missing from getOwnerIds loses their
        // row.
        setPlotOwners(plot.getId(), plot.getOwnerIds());

        // Only grid plots have their areas rewritten; a natural plot's stored areas are left as
        // they are.
        if (plot instanceof GridPlot gridPlot) {
            setPlotPositions(plot.getId(), gridPlot.getAreas());
        }
    }

    /**
     * Delete then re-insert: an empty positions list leaves the plot with no grid-area rows.
     */
    private void setPlotPositions(int plotId, List<PlotCoordinate> positions) {
        Query.deleteFrom("PLOT_GRID_AREA")
                .where(QueryColumn.column(COLUMN_PLOT_ID, plotId))
                .execute();

        for (PlotCoordinate position : positions) {
            createPlotArea(plotId, position);
        }
    }

    private void setPlotOwners(int plotId, List<Integer> ownerIds) {
        Query.deleteFrom("PLOT_OWNER")
                .where(QueryColumn.column(COLUMN_PLOT_ID, plotId))
                .execute();

        for (Integer owner : ownerIds) {
            createPlotOwner(plotId, owner);
        }
    }

    @Override
    public void deleteByKey(Integer id) {
        // Issues a single delete on PLOT by ID; no owner or area table is touched here.
        Query.deleteFrom("PLOT")
                .where(QueryColumn.column(COLUMN_ID, id))
                .execute();
    }
}
