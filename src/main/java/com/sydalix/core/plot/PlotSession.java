/*
 * Contract for plot operations: buying grid and natural plots, adding and pricing natural areas,
 * selling, merging grid plots, changing owners, lookups, info summaries, owner notifications and
 * deletion. Operations that can be refused for a business reason declare the checked
 * PlotException. autoGiveGridPlot, the lookups, the info methods, removePlotFromPlayers and
 * deletePlot declare none.
 */
package com.sydalix.core.plot;

import com.sydalix.common.coordinate.DirectionalCoordinate;
import com.sydalix.common.coordinate.Point2D;
import com.sydalix.core.player.ECPlayer;

import java.util.List;
import java.util.Optional;

public interface PlotSession {

    PlotPurchaseResponse purchaseNewGridPlot(ECPlayer buyingPlayer, DirectionalCoordinate spawnPoint, String plotName) throws PlotException;

    PlotPurchaseResponse autoPurchaseGridPlot(ECPlayer buyingPlayer, String plotName) throws PlotException;

    Plot autoGiveGridPlot(ECPlayer buyingPlayer);

    PlotPurchaseResponse purchaseNewNaturalPlot(ECPlayer buyingPlayer, DirectionalCoordinate spawnPoint, String plotName, int plotRadius) throws PlotException;

    double calculateCost(int radius);

    double addAreaToPlot(int plotId, int coordX, int coordZ, int radius) throws PlotException;

    double calculateNewAreaCost(NaturalPlot purchasePlot, NaturalPlotArea plotArea);

    /**
     * Takes a list of buyers, so one sale with a single price can pass a plot to several players.
     */
    void sellPlot(Plot plot, List<ECPlayer> buyingPlayer, double price) throws PlotException;

    void mergePlotIntoPlot(GridPlot targetPlot, GridPlot sourcePlot) throws PlotException;

    void removePlotFromPlayers(Plot plot);

    /**
     * Returns an empty Optional when no plot of the given type is found at the point.
     */
    Optional<Plot> getPlotAtPoint(PlotType plotType, Point2D point);

    List<PlotInfo> retrievePlotsForPlayersList(ECPlayer player);

    List<PlotInfo> retrieveNeighbouringPlots(GridPlot plot);

    PlotInfo createInfoForPlot(Plot plot);

    void sendNotificationToPlotOwners(Plot plot, String alert);

    void removePlayerAsOwner(Plot plot, ECPlayer players) throws PlotException;

    void deletePlot(Plot plot);
}
