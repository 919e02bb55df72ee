/*
 * Lists the fast-travel points of a group as buttons under a title, the current stop's name and
 * the group's cost. Clicking a button sends the chosen point's id to the server and then calls the
 * superclass m_7379_. The labels and buttons are built in m_7856_ from the data given to
 * showScreen, and m_6305_ draws the three text lines at y 20, 35 and 50, above the buttons that
 * start at y 65.
 */
package com.sydalix.mod.client.gui;

import com.sydalix.common.i18n.I18n;
import com.sydalix.core.fasttravel.FastTravelGroupInfo;
import com.sydalix.core.fasttravel.FastTravelPointInfo;
import com.sydalix.mod.client.gui.components.ECButton;
import com.sydalix.mod.network.Network;
import com.sydalix.mod.packet.ServerBoundFastTravelPacket;
import com.sydalix.mod.util.ComponentUtil;
import com.mojang.blaze3d.vertex.PoseStack;

import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.Screen;

public class FastTravelMenuScreen extends Screen
{
    public static void showScreen(final FastTravelGroupInfo currentGroup, final FastTravelPointInfo currentPoint, final List<FastTravelPointInfo> points)
    {
        final FastTravelMenuScreen screen = new FastTravelMenuScreen(currentGroup, currentPoint, points);
        Minecraft.m_91087_().m_91152_(screen);
    }

    private final FastTravelGroupInfo currentGroup;
    private final FastTravelPointInfo currentPoint;
    private final List<FastTravelPointInfo> points;

    /**
     * Both labels start empty and are filled in m_7856_, so m_6305_ draws empty text if it runs
     * before m_7856_.
     */
    private String stopLabel = "";
    private String costLabel = "";

    protected FastTravelMenuScreen(final FastTravelGroupInfo currentGroup, final FastTravelPointInfo currentPoint, final List<FastTravelPointInfo> points)
    {
        super(ComponentUtil.buildColoredTextComponent(currentGroup.groupName()));
        this.currentGroup = currentGroup;
        this.currentPoint = currentPoint;
        this.points = points;
    }

    @Override
    protected void m_7856_()
    {
        super.m_7856_();

        this.stopLabel = this.currentPoint.pointName();
        this.costLabel = I18n.getLabel("fast-travel.menu.cost", this.currentGroup.groupCostString());

        int x = 20;
        int y = 65;

        for(final FastTravelPointInfo point : this.points)
        {
            // Each button is as wide as its label's text plus 10.
            final int width = this.f_96547_.m_92895_(point.pointName()) + 10;

            // Wrap to the next row when the button would not fit.
            if(x > (this.f_96543_ - (width + 5)))
            {
                x = 20;
                y += 25;
            }

            final ECButton button = ECButton.Builder.start(x, y, width, 20)
                .withLabel(point.pointName())
                .withOnClick(() -> this.onPointClick(point))
                .complete();

            x += width + 5;
            this.m_142416_(button);
        }
    }

    private void onPointClick(final FastTravelPointInfo point)
    {
        // The packet is sent before the superclass m_7379_ is called.
        final ServerBoundFastTravelPacket packet = new ServerBoundFastTravelPacket(point.pointId());
        Network.sendToServer(packet);
        super.m_7379_();
    }

    @Override
    public void m_6305_(final PoseStack matrixStack, final int mouseX, final int mouseY, final float partialTick)
    {
        this.m_7333_(matrixStack);

        this.m_93215_(matrixStack, this.f_96547_, this.f_96539_, this.f_96543_ / 2, 20, GuiConstants.COLOR_WINDOW_TITLE_PRIMARY);
        this.m_93208_(matrixStack, this.f_96547_, this.stopLabel, this.f_96543_ / 2, 35, GuiConstants.COLOR_WINDOW_TITLE_SECONDARY);
        this.m_93208_(matrixStack, this.f_96547_, this.costLabel, this.f_96543_ / 2, 50, GuiConstants.COLOR_WHITE);

        super.m_6305_(matrixStack, mouseX, mouseY, partialTick);
    }
}
