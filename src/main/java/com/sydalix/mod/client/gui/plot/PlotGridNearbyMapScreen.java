/*
 * Wrapper screen that shows a list of plot map items in a single PlotGridNearbyMapWidget beneath a
 * centred title. The static showScreen builds it and passes it to the client's m_91152_. Layout
 * happens in m_7856_, where the map widget fills the screen less a 10 pixel side margin and 20
 * pixels at top and bottom.
 */
package com.sydalix.mod.client.gui.plot;

import com.sydalix.common.i18n.I18n;
import com.sydalix.core.plot.map.grid.PlotGridMapItem;
import com.sydalix.mod.client.gui.GuiConstants;
import com.sydalix.mod.util.ComponentUtil;
import com.mojang.blaze3d.vertex.PoseStack;

import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.Screen;

public class PlotGridNearbyMapScreen extends Screen {

    private final List<PlotGridMapItem> plotGridMapItems;

    public static void showScreen(List<PlotGridMapItem> mapItems) {
        PlotGridNearbyMapScreen screen = new PlotGridNearbyMapScreen(mapItems);
        Minecraft.m_91087_().m_91152_(screen);
    }

    protected PlotGridNearbyMapScreen(List<PlotGridMapItem> plotGridMapItems) {
        super(ComponentUtil.buildColoredTextComponent(I18n.getLabel("plot.grid.nearby-map-screen.title")));
        this.plotGridMapItems = plotGridMapItems;
    }

    @Override
    protected void m_7856_() {
        super.m_7856_();

        // Sized from f_96543_ and f_96544_, so a 400 by 300 screen gives a 380 by 260 map at (10,
        // 20).
        PlotGridNearbyMapWidget mapWidget = new PlotGridNearbyMapWidget(10, 20, f_96543_ - 20, f_96544_ - 40, plotGridMapItems);
        m_142416_(mapWidget);
    }

    @Override
    public void m_6305_(PoseStack poseStack, int mouseX, int mouseY, float partialTick) {
        m_7333_(poseStack);
        // The title sits at y 10, above the map widget's top edge at 20.
        m_93215_(poseStack, f_96547_, f_96539_, f_96543_ / 2, 10, GuiConstants.COLOR_WINDOW_TITLE_PRIMARY);
        super.m_6305_(poseStack, mouseX, mouseY, partialTick);
    }
}
