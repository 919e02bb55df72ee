/*
 * Static helpers that test a player's access level on a plot against three thresholds: ACCESS,
 * EDIT and OWNER. Each has-method returns a boolean, and each ensure-method throws a
 * PlotPermissionException carrying the localized "plot.no-permission" label. Both kinds go through
 * one private check, which asks the injected PlotPlayerAccessSession for the player's level and
 * compares it with isAtLeast.
 */
package com.sydalix.core.plot;

import com.sydalix.cdi.Service;
import com.sydalix.common.i18n.I18n;
import com.sydalix.core.player.ECPlayer;
import com.sydalix.core.plot.access.PlotAccessLevel;
import com.sydalix.core.plot.access.PlotPlayerAccessSession;

public class PlotPermissionChecker {

    /**
     * Static so the static helpers can reach it; every check in this class goes through this one
     * session.
     */
    @Service
    private static PlotPlayerAccessSession plotPlayerAccessSession;

    public static void ensureBasicAccess(ECPlayer player, Plot plot) throws PlotPermissionException {
        ensurePlayerAtLeastAccessLevel(player, plot, PlotAccessLevel.ACCESS);
    }

    public static boolean hasBasicAccess(ECPlayer player, Plot plot) {
        return doesPlayerHaveAtLeastAccessLevel(player, plot, PlotAccessLevel.ACCESS);
    }

    public static void ensureEditAccess(ECPlayer player, Plot plot) throws PlotPermissionException {
        ensurePlayerAtLeastAccessLevel(player, plot, PlotAccessLevel.EDIT);
    }

    public static boolean hasEditAccess(ECPlayer player, Plot plot) {
        return doesPlayerHaveAtLeastAccessLevel(player, plot, PlotAccessLevel.EDIT);
    }

    public static void ensureOwnerAccess(ECPlayer player, Plot plot) throws PlotPermissionException {
        ensurePlayerAtLeastAccessLevel(player, plot, PlotAccessLevel.OWNER);
    }

    public static boolean hasOwnerAccess(ECPlayer player, Plot plot) {
        return doesPlayerHaveAtLeastAccessLevel(player, plot, PlotAccessLevel.OWNER);
    }

    /**
     * Only a failed check throws; the message is the same label whichever level was required.
     */
    private static void ensurePlayerAtLeastAccessLevel(ECPlayer player, Plot plot, PlotAccessLevel accessLevel) throws PlotPermissionException {
        if (!doesPlayerHaveAtLeastAccessLevel(player, plot, accessLevel)) throw new PlotPermissionException(I18n.getLabel("plot.no-permission"));
    }

    /**
     * The level is fetched from the session on every call, not cached, so a changed level takes
     * effect on the next check.
     */
    private static boolean doesPlayerHaveAtLeastAccessLevel(ECPlayer player, Plot plot, PlotAccessLevel accessLevel) {
        PlotAccessLevel playersAccessLevel = plotPlayerAccessSession.retrievePlayersAccessLevelToPlot(player, plot);
        return playersAccessLevel.isAtLeast(accessLevel);
    }

    /**
     * Private so that the class is used only through its static methods.
     */
    private PlotPermissionChecker() {}
}
