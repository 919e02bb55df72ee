/*
 * Declares the plot operations: purchasing, renaming, access grants and revocations, selling,
 * ownership changes, approvals, merging, deleting, teleporting, and map, price and minimap
 * updates. Most of them return a Response; the void methods send menus or updates straight to the
 * player. PlotListener calls shouldBlockInteraction on block clicks and sendMinimapUpdate on
 * moves.
 */
package com.sydalix.mod.plot;

import com.sydalix.base.response.Response;
import com.sydalix.common.coordinate.DirectionalCoordinate;
import com.sydalix.common.coordinate.Point2D;
import com.sydalix.core.plot.PlotType;
import com.sydalix.core.plot.approval.PlotActionType;
import com.sydalix.mod.player.OnlinePlayer;

public interface PlotService {

    Response showPurchaseMenu(OnlinePlayer player);

    Response purchaseGrid(OnlinePlayer player, DirectionalCoordinate purchaseCoordinate, String plotName);

    Response purchaseNatural(OnlinePlayer player, DirectionalCoordinate coordinate, String name, int radius);

    /**
     * Opens the plot list on page 1, so callers without a page number land on the first page.
     */
    default void showPlayersPlotMenu(OnlinePlayer player) {
        showPlayersPlotMenu(player, 1);
    }

    void showPlayersPlotMenu(OnlinePlayer player, int pageNumber);

    Response showCurrentPlotMenu(OnlinePlayer player);

    void showPlotMenu(OnlinePlayer player, int plotId);

    Response renamePlot(OnlinePlayer player, int plotId);

    void showPlotAccessMenu(OnlinePlayer player, int plotId, int pageNumber);

    Response teleportToPlot(OnlinePlayer player, int plotId);

    Response setSpawn(OnlinePlayer player);

    Response grantAccessToPlot(OnlinePlayer player, int plotId);

    Response revokeAccessFromPlot(OnlinePlayer player, int plotId, int playerId);

    /**
     * A true result makes the caller cancel the click; point holds the block column's x and z.
     */
    boolean shouldBlockInteraction(OnlinePlayer player, PlotType plotType, Point2D point);

    Response startPlotSell(OnlinePlayer player, int plotId);

    Response sellPlot(OnlinePlayer player, int plotId, int toPlayerId, double price);

    void showPendingApprovalsMenuToPlayer(OnlinePlayer player);

    void showPendingApprovalsMenuToPlayer(OnlinePlayer player, int pageNumber);

    Response acceptApproval(OnlinePlayer player, int plotId, PlotActionType actionType);

    Response cancelAction(OnlinePlayer player, int plotId, PlotActionType actionType);

    Response promoteToOwner(OnlinePlayer player, int plotId, int toPlayerId);

    Response stepDownAsOwner(OnlinePlayer player);

    Response autoPurchasePlot(OnlinePlayer player);

    Response autoPurchasePlot(OnlinePlayer player, String name);

    Response deletePlot(OnlinePlayer player);

    Response showMap(OnlinePlayer player);

    Response showMergeMenu(OnlinePlayer player);

    Response mergePlots(OnlinePlayer player, int firstPlotId, int secondPlotId);

    Response purgeWorld(OnlinePlayer player);

    void sendRandomPlotPurchaseName(OnlinePlayer player);

    Response sendPlayerToPlotWorld(OnlinePlayer player);

    void sendPriceCalculationUpdate(OnlinePlayer player, int radius);

    void sendNearbyAreasUpdate(OnlinePlayer player, int x, int z, int radius);

    /**
     * PlotListener calls this on every player move, including moves in levels without a plot type,
     * so it runs very often.
     */
    void sendMinimapUpdate(OnlinePlayer player);

    Response togglePlotChat(OnlinePlayer player);

}
