/*
 * Watches player movement and block clicks on the dedicated server to enforce plots. onMove
 * compares the plot under the player's next position with the plot stored on the player. It posts
 * PlotExitEvent and PlotEnterEvent on the Forge bus, and it cancels the move when entry is vetoed.
 * The enter and exit handlers below check access first, then show titles and update the location
 * bar text. The click handlers ask PlotService whether the click must be cancelled. All members
 * are static.
 */
package com.sydalix.mod.plot;

import com.sydalix.cdi.Service;
import com.sydalix.common.coordinate.Point2D;
import com.sydalix.common.i18n.I18n;
import com.sydalix.core.player.OnlinePlayerCache;
import com.sydalix.core.plot.Plot;
import com.sydalix.core.plot.PlotInfo;
import com.sydalix.core.plot.PlotPermissionChecker;
import com.sydalix.core.plot.PlotSession;
import com.sydalix.core.plot.PlotType;
import com.sydalix.mod.movement.PlayerMoveEvent;
import com.sydalix.mod.player.OnlinePlayer;

import java.util.Optional;

import net.minecraft.core.BlockPos;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(value = Dist.DEDICATED_SERVER)
public class PlotListener {

    /**
     * These services are injected into static fields because every handler is static. The handlers
     * use them without null checks, so injection has to finish before the first event arrives.
     */
    @Service
    private static PlotService plotService;
    @Service
    private static PlotSession plotSession;

    private static final OnlinePlayerCache onlinePlayerCache = OnlinePlayerCache.getInstance();

    @SubscribeEvent
    public static void onMove(PlayerMoveEvent event) {
        OnlinePlayer player = event.getPlayer();
        Optional<PlotType> plotType = PlotType.getPlotTypeForLevel(player.getECLevel());
        if (plotType.isEmpty()) {
            plotService.sendMinimapUpdate(player);
            return;
        }

        // Floor is used rather than a cast so that negative positions map to the right block
        // column: x = -0.5 floors to -1, whereas (int) would give 0.
        Point2D point = new Point2D(
                (int) Math.floor(event.getNextLocation().x()),
                (int) Math.floor(event.getNextLocation().z())
        );
        Optional<Plot> plotAtCurrentPoint = plotSession.getPlotAtPoint(plotType.get(), point);
        Optional<Plot> currentPlot = player.getPlots().getCurrentPlot();

        // If entry to the new plot is vetoed, the exit has already cleared the stored plot. The
        // move is cancelled and the player is left with no current plot, so the next move inside
        // the old plot posts a fresh enter event.
        if (plotAtCurrentPoint.isPresent() && currentPlot.isPresent()) {
            Plot nextPlot = plotAtCurrentPoint.get();
            Plot previousPlot = currentPlot.get();
            if (!nextPlot.equals(previousPlot)) {
                processPlotExit(player, previousPlot);
                boolean cancelled = processPlotEnter(player, nextPlot);
                if (cancelled) {
                    event.setCanceled(true);
                }
            }
        } else if (plotAtCurrentPoint.isPresent()) {
            Plot nextPlot = plotAtCurrentPoint.get();
            boolean cancelled = processPlotEnter(player, nextPlot);
            if (cancelled) {
                event.setCanceled(true);
            }
        } else if (currentPlot.isPresent()) {
            Plot previousPlot = currentPlot.get();
            processPlotExit(player, previousPlot);
        }

        // The minimap update is sent on every move in a plot level, including cancelled moves and
        // moves that cross no boundary.
        plotService.sendMinimapUpdate(player);
    }

    /**
     * Returns true when any listener cancelled the enter event. In that case the player gets the
     * no-entry title naming the owners and the stored plot is left as it was. The plot is recorded
     * as current only when entry is allowed.
     */
    private static boolean processPlotEnter(OnlinePlayer player, Plot plot) {
        PlotInfo info = plotSession.createInfoForPlot(plot);
        PlotEnterEvent event = new PlotEnterEvent(player, plot, info);
        MinecraftForge.EVENT_BUS.post(event);
        if (event.isCanceled()) {
            player.sendTitle(I18n.getLabel("plot.no-entry.title"), I18n.getLabel("plot.no-entry.subtitle", info.ownersDisplay()));
            return true;
        }
        player.getPlots().setCurrentPlot(plot);
        return false;
    }

    /**
     * Exit cannot be vetoed here: the event's cancel state is never read. The stored plot is
     * cleared only after posting, so exit listeners run while the old plot is still current.
     */
    private static void processPlotExit(OnlinePlayer player, Plot plot) {
        PlotInfo info = plotSession.createInfoForPlot(plot);
        PlotExitEvent event = new PlotExitEvent(player, info);
        MinecraftForge.EVENT_BUS.post(event);
        player.getPlots().setCurrentPlot(null);
    }


    /**
     * The check uses the x and z of the clicked block itself and ignores height, so the rule
     * covers the whole column.
     */
    @SubscribeEvent
    public static void checkBlockBreak(PlayerInteractEvent.LeftClickBlock event) {
        OnlinePlayer player = onlinePlayerCache.requirePlayer(event.getPlayer().m_142081_()).require(OnlinePlayer.class);
        Optional<PlotType> plotType = PlotType.getPlotTypeForLevel(player.getECLevel());
        if (plotType.isEmpty()) {
            return;
        }
        BlockPos pos = event.getPos();
        Point2D point = new Point2D(pos.m_123341_(), pos.m_123343_());

        boolean shouldBlock = plotService.shouldBlockInteraction(player, plotType.get(), point);

        if (shouldBlock) {
            event.setCanceled(true);
        }
    }

    /**
     * Unlike a break, the checked column is the neighbour of the clicked block, so clicking the
     * side of a block just outside a plot can be judged against the plot. Every right-click on a
     * block goes through this check, not only clicks that place something.
     */
    @SubscribeEvent
    public static void checkBlockPlace(PlayerInteractEvent.RightClickBlock event) {
        OnlinePlayer player = onlinePlayerCache.requirePlayer(event.getPlayer().m_142081_()).require(OnlinePlayer.class);
        Optional<PlotType> plotType = PlotType.getPlotTypeForLevel(player.getECLevel());
        if (plotType.isEmpty()) {
            return;
        }
        // The placed block ends up next to the clicked face
        BlockPos pos = event.getPos().m_142300_(event.getHitVec().m_82434_());
        Point2D point = new Point2D(pos.m_123341_(), pos.m_123343_());

        boolean shouldBlock = plotService.shouldBlockInteraction(player, plotType.get(), point);

        if (shouldBlock) {
            event.setCanceled(true);
        }
    }


    /**
     * HIGHEST priority sets the veto before the title and location bar handlers run. Those
     * handlers don't opt into receiving cancelled events, so Forge skips them once this one
     * cancels. Holders of the access-any permission bypass the check.
     */
    @SubscribeEvent(priority = EventPriority.HIGHEST)
    public static void checkAccess(PlotEnterEvent event) {
        if (event.getPlayer().getPermission().hasPermission("sydalix.plot.access-any")) {
            return;
        }

        boolean shouldBlock = !PlotPermissionChecker.hasBasicAccess(event.getPlayer(), event.getPlot());

        if (shouldBlock) {
            event.setCanceled(true);
        }
    }

    /**
     * LOWEST priority makes this run after every other enter handler has had the chance to cancel.
     */
    @SubscribeEvent(priority = EventPriority.LOWEST)
    public static void showEnterTitle(PlotEnterEvent event) {
        PlotInfo plot = event.getPlotInfo();
        OnlinePlayer player = event.getPlayer();
        player.sendTitle(I18n.getLabel("plot.entering.title", plot.name()), I18n.getLabel("plot.entering.subtitle", plot.ownersDisplay()));
    }

    @SubscribeEvent
    public static void showExitTitle(PlotExitEvent event) {
        PlotInfo plot = event.getPlot();
        OnlinePlayer player = event.getPlayer();
        player.sendTitle(I18n.getLabel("plot.leaving.title", plot.name()), I18n.getLabel("plot.leaving.subtitle", plot.ownersDisplay()));
    }


    /**
     * This runs at normal priority, after checkAccess, so it fires only for entries that are still
     * allowed.
     */
    @SubscribeEvent
    public static void showPlotNameOnLocationBar(PlotEnterEvent event) {
        OnlinePlayer player = event.getPlayer();
        Plot plot = event.getPlot();
        player.getDisplay().getLocation().setText(plot.getName());
    }

    @SubscribeEvent
    public static void removePlotNameFromLocationBar(PlotExitEvent event) {
        OnlinePlayer player = event.getPlayer();
        player.getDisplay().getLocation().clearText();
    }


    /**
     * The private constructor stops the class from being instantiated; Forge registers the static
     * handlers through the class annotation.
     */
    private PlotListener() { }

}
