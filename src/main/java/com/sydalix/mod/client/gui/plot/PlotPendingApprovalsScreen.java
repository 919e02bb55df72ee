/*
 * Shows one page of pending plot approvals as rows of PlotPendingApprovalWidget. Accept, cancel
 * and page changes are all sent to the server as packets. The rows are built from page.getItems()
 * each time m_7856_ runs, after the PageScreen superclass has done its own setup. Accept or cancel
 * first calls m_7379_ and then sends a packet keyed by plot id and action type. Changing page only
 * sends a request for that page number and does not rebuild the rows here.
 */
package com.sydalix.mod.client.gui.plot;

import com.sydalix.common.i18n.I18n;
import com.sydalix.core.plot.approval.PlotPendingApprovalInfo;
import com.sydalix.mod.client.gui.GuiConstants;
import com.sydalix.mod.client.gui.PageScreen;
import com.sydalix.mod.network.Network;
import com.sydalix.mod.packet.ServerBoundPlotApprovalAcceptPacket;
import com.sydalix.mod.packet.ServerBoundPlotApprovalCancelPacket;
import com.sydalix.mod.packet.ServerBoundPlotPendingApprovalsRequestPacket;
import com.sydalix.mod.plot.PlotPendingApprovalsPage;
import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.Minecraft;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

@OnlyIn(Dist.CLIENT)
public class PlotPendingApprovalsScreen extends PageScreen<PlotPendingApprovalsPage, PlotPendingApprovalInfo, Object, Object> {

    /**
     * Each call builds a fresh instance for the page given, and the class keeps no static
     * reference to it.
     */
    public static void showScreen(PlotPendingApprovalsPage page) {
        PlotPendingApprovalsScreen screen = new PlotPendingApprovalsScreen(page);
        Minecraft minecraft = Minecraft.m_91087_();
        minecraft.m_91152_(screen);
    }

    private PlotPendingApprovalsScreen(PlotPendingApprovalsPage page) {
        super(I18n.getLabel("plot.pending-approvals.menu.title"), page);
    }

    @Override
    protected void m_7856_() {
        super.m_7856_();
        initItems();
    }

    /**
     * Rows start at y 20 and step down by 20, leaving 5 units between the 15-high rows, so the
     * third item sits at y 60. The number of rows equals the number of items on the page.
     */
    private void initItems() {
        int x = 10;
        int y = 20;
        int widgetWidth = f_96543_ - 20;
        for (PlotPendingApprovalInfo item : page.getItems()) {
            PlotPendingApprovalWidget widget = new PlotPendingApprovalWidget(
                x, y, widgetWidth, item, this::onAccept, this::onCancel);
            y += 20;
            m_142416_(widget);
        }
    }

    /**
     * Only the plot id and action type are sent, not the whole info object.
     */
    private void onAccept(PlotPendingApprovalInfo pendingApprovalInfo) {
        m_7379_();
        ServerBoundPlotApprovalAcceptPacket packet = new ServerBoundPlotApprovalAcceptPacket(
            pendingApprovalInfo.plotId(), pendingApprovalInfo.actionType());
        Network.sendToServer(packet);
    }

    /**
     * Mirrors onAccept, differing only in the packet type sent.
     */
    private void onCancel(PlotPendingApprovalInfo pendingApprovalInfo) {
        m_7379_();
        ServerBoundPlotApprovalCancelPacket packet = new ServerBoundPlotApprovalCancelPacket(
            pendingApprovalInfo.plotId(), pendingApprovalInfo.actionType());
        Network.sendToServer(packet);
    }

    /**
     * The rows on screen stay as they are, since this method only sends the request for the new
     * page number.
     */
    @Override
    public void onChangePage(final int newPageNumber) {
        ServerBoundPlotPendingApprovalsRequestPacket packet = new ServerBoundPlotPendingApprovalsRequestPacket(newPageNumber);
        Network.sendToServer(packet);
    }

    @Override
    public void m_6305_(PoseStack poseStack, int mouseX, int mouseY, float partialTick) {
        // The background is drawn first and the centred title at y 10 next. The superclass pass
        // runs last, so what it draws sits on top.
        m_7333_(poseStack);
        m_93215_(poseStack, f_96547_, f_96539_, f_96543_ / 2, 10, GuiConstants.COLOR_WINDOW_TITLE_PRIMARY);
        super.m_6305_(poseStack, mouseX, mouseY, partialTick);
    }
}
