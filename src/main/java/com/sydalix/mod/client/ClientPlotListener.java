/*
 * Draws the plot minimap on the in-game overlay by passing each RenderGameOverlayEvent's window
 * and matrix stack to the shared PlotMinimap instance.
 */
package com.sydalix.mod.client;

import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RenderGameOverlayEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(Dist.CLIENT)
public class ClientPlotListener {

    private static final PlotMinimap plotMinimap = PlotMinimap.getInstance();

    @SubscribeEvent
    public static void onRenderOverlay(RenderGameOverlayEvent event) {
        // Runs for every overlay event fired, with no filtering by subtype.
        plotMinimap.renderMap(event.getWindow(), event.getMatrixStack());
    }

    private ClientPlotListener() {

    }
}
