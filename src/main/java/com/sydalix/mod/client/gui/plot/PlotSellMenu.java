/*
 * Lets the player set a price for selling a plot to a given player, then sends the sale to the
 * server. The plot name goes into the title, and the buyer's in-game name is shown in a field
 * built from the sell info. The price comes from a spinner that starts at 0 with 0 as its minimum.
 * Pressing the sell button calls m_7379_ and then sends a packet with the plot id, the buyer's id
 * and the price.
 */
package com.sydalix.mod.client.gui.plot;

import com.sydalix.common.i18n.I18n;
import com.sydalix.mod.client.gui.GuiConstants;
import com.sydalix.mod.client.gui.components.ECButton;
import com.sydalix.mod.client.gui.components.ECField;
import com.sydalix.mod.client.gui.components.ECNumberSpinner;
import com.sydalix.mod.network.Network;
import com.sydalix.mod.packet.ServerBoundPlotSellPacket;
import com.sydalix.mod.plot.PlotSellInfo;
import com.sydalix.mod.util.ComponentUtil;
import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.Screen;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

@OnlyIn(Dist.CLIENT)
public class PlotSellMenu extends Screen {
    /**
     * Provides the title, the buyer's name shown and the ids sent in the packet. It is fixed when
     * showScreen creates the screen.
     */
    private final PlotSellInfo plotSellInfo;

    public static void showScreen(PlotSellInfo plotSellInfo) {
        PlotSellMenu screen = new PlotSellMenu(plotSellInfo);
        final Minecraft minecraft = Minecraft.m_91087_();
        minecraft.m_91152_(screen);
    }

    private PlotSellMenu(PlotSellInfo plotSellInfo) {
        super(ComponentUtil.buildColoredTextComponent(I18n.getLabel("plot.sell.menu.title", plotSellInfo.plotName())));
        this.plotSellInfo = plotSellInfo;
    }

    @Override
    protected void m_7856_() {
        super.m_7856_();
        ECField playerField = ECField.Builder.start(10, 20, f_96543_ - 20)
                .withLabel(I18n.getLabel("plot.sell.menu.field.player.label"))
                .withValue(plotSellInfo.toPlayer().ign())
                .complete();
        // The spinner starts at 0 with 0 as its lower bound, so the lowest price offered is a free
        // sale.
        ECNumberSpinner priceSpinner = ECNumberSpinner.Builder.start(10, 50)
                .withLabel(I18n.getLabel("plot.sell.menu.field.price.label"))
                .withInitialValue(0)
                .withMinValue(0)
                .complete();
        ECButton sellButton = ECButton.Builder.start((f_96543_ / 2), 80, 100, 20)
                .withLabel(I18n.getLabel("plot.sell.menu.button.sell.label"))
                .withOnClick(() -> {
                    m_7379_();
                    // The spinner's int value is widened to a double for the packet, so a price of
                    // 250 is sent as 250.0.
                    double price = priceSpinner.getValue();
                    ServerBoundPlotSellPacket packet = new ServerBoundPlotSellPacket(
                            plotSellInfo.plotId(), plotSellInfo.toPlayer().id(), price);
                    Network.sendToServer(packet);
                })
                .centerAligned()
                .complete();
        m_142416_(playerField);
        m_142416_(priceSpinner);
        m_142416_(sellButton);
    }

    @Override
    public void m_6305_(PoseStack poseStack, int mouseX, int mouseY, float partialTick) {
        // The background is drawn first and the centred title at y 10 next. The super.m_6305_ pass
        // runs last, so its output appears above them.
        m_7333_(poseStack);
        m_93215_(poseStack, f_96547_, f_96539_, f_96543_ / 2, 10, GuiConstants.COLOR_WINDOW_TITLE_PRIMARY);
        super.m_6305_(poseStack, mouseX, mouseY, partialTick);
    }
}
