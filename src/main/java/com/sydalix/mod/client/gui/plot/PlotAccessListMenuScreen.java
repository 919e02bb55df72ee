/*
 * Client screen that lists one page of a plot's access entries as a grid of PlotAccessWidgets,
 * with a grant-access button at the bottom. Each widget's revoke and promote-owner buttons call
 * back into this screen, which sends the matching packet with the plot id and the entry's player
 * id. The grant button sends only the plot id. Page changes re-request the list for the new page
 * number.
 */
package com.sydalix.mod.client.gui.plot;

import com.sydalix.common.i18n.I18n;
import com.sydalix.core.plot.access.PlotAccessInfo;
import com.sydalix.mod.client.gui.GuiConstants;
import com.sydalix.mod.client.gui.PageScreen;
import com.sydalix.mod.client.gui.components.ECButton;
import com.sydalix.mod.network.Network;
import com.sydalix.mod.packet.ServerBoundPlotAccessListMenuOpenPacket;
import com.sydalix.mod.packet.ServerBoundPlotGrantAccessPacket;
import com.sydalix.mod.packet.ServerBoundPlotPromotePlayerOwnerPacket;
import com.sydalix.mod.packet.ServerBoundPlotRevokeAccessPacket;
import com.sydalix.mod.plot.PlotAccessPage;
import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.Minecraft;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

@OnlyIn(Dist.CLIENT)
public class PlotAccessListMenuScreen extends PageScreen<PlotAccessPage, PlotAccessInfo, Object, Object> {

    /**
     * The plot this list belongs to, sent in every packet.
     */
    private final int plotId;

    public static void showScreen(int plotId, PlotAccessPage page) {
        PlotAccessListMenuScreen screen = new PlotAccessListMenuScreen(plotId, page);
        Minecraft.m_91087_().m_91152_(screen);
    }

    private PlotAccessListMenuScreen(int plotId, PlotAccessPage page) {
        super(I18n.getLabel("plot.access-list.menu.title"), page);
        this.plotId = plotId;
    }

    @Override
    protected void m_7856_() {
        super.m_7856_();
        initItems();
        initButtons();
    }

    private void initItems() {
        int x = 15;
        int y = 30;
        // Four columns inside a 15 pixel margin. With a width of 430, itemWidth is 100 and widgets
        // sit at x 15, 120, 225 and 330. The next x of 435 reaches 415, so the row wraps down 75
        // pixels.
        int itemWidth = (f_96543_ - 30) / 4;
        for (PlotAccessInfo item : page.getItems()) {
            // The widget takes the current x and y before they advance, so adding it after the
            // wrap check still places it correctly.
            PlotAccessWidget widget = new PlotAccessWidget(x, y, itemWidth, item, this::onRevoke, this::onPromoteOwner);
            x += itemWidth + 5;
            if (x >= f_96543_ - 15) {
                x = 15;
                y += 75;
            }
            m_142416_(widget);
        }
    }

    private void initButtons() {
        // Positioned from f_96544_ rather than from the grid, so it doesn't move with the number
        // of entries.
        ECButton grantAccessButton = ECButton.Builder
            .start(40, f_96544_ - 25, 100, 20)
            .withLabel(I18n.getLabel("plot.access-list.menu.button.grant-access.label"))
            .withOnClick(() -> {
                Network.sendToServer(new ServerBoundPlotGrantAccessPacket(plotId));
            }).complete();
        m_142416_(grantAccessButton);
    }

    private void onRevoke(PlotAccessInfo info) {
        // Revoke and promote both identify the target by the entry's player id, not by its
        // displayed name.
        ServerBoundPlotRevokeAccessPacket packet = new ServerBoundPlotRevokeAccessPacket(plotId, info.player().id());
        Network.sendToServer(packet);
    }

    private void onPromoteOwner(PlotAccessInfo info) {
        ServerBoundPlotPromotePlayerOwnerPacket packet = new ServerBoundPlotPromotePlayerOwnerPacket(plotId, info.player().id());
        Network.sendToServer(packet);
    }

    @Override
    public void onChangePage(int newPageNumber) {
        // Unlike the search screen, no filter goes with the request, only the plot id and the page
        // number.
        ServerBoundPlotAccessListMenuOpenPacket packet = new ServerBoundPlotAccessListMenuOpenPacket(plotId, newPageNumber);
        Network.sendToServer(packet);
    }

    @Override
    public void m_6305_(PoseStack poseStack, int mouseX, int mouseY, float partialTick) {
        m_7333_(poseStack);
        m_93215_(poseStack, f_96547_, f_96539_, f_96543_ / 2, 10, GuiConstants.COLOR_WINDOW_TITLE_PRIMARY);
        super.m_6305_(poseStack, mouseX, mouseY, partialTick);
    }
}
