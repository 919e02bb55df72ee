/*
 * Shows a screen of pending approval requests: a title, a centred message when there are none, and
 * a PendingApprovalListWidget. showScreen builds the screen and passes it to
 * Minecraft.m_91087_().m_91152_, and m_7856_ then creates the list widget sized from f_96543_ and
 * f_96544_. Scroll and click events go to the list widget first and reach Screen only if the
 * widget does not take them. Approving or denying an item sends a
 * ServerBoundPendingApprovalResponsePacket with that item's uuid and a true or false flag, then
 * calls m_7379_.
 */
package com.sydalix.mod.client.gui.approval;

import com.sydalix.common.i18n.I18n;
import com.sydalix.mod.approval.PendingApprovalItem;
import com.sydalix.mod.client.gui.GuiConstants;
import com.sydalix.mod.network.Network;
import com.sydalix.mod.packet.ServerBoundPendingApprovalResponsePacket;
import com.sydalix.mod.util.ComponentUtil;
import com.mojang.blaze3d.vertex.PoseStack;

import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.TextComponent;

public class PendingApprovalMenu extends Screen {
    public static void showScreen(List<PendingApprovalItem> items) {
        var screen = new PendingApprovalMenu(items);
        Minecraft.m_91087_().m_91152_(screen);
    }

    private final List<PendingApprovalItem> items;

    private PendingApprovalListWidget pendingApprovalListWidget;

    /**
     * Computed once in the constructor, because items is final and nothing in this class adds to
     * or removes from it.
     */
    private final boolean showNoPendingApprovals;

    private final TextComponent noPendingApprovalsLabel =
            ComponentUtil.buildColoredTextComponent(I18n.getLabel("pending-approval-menu.no-pending-approvals.label"));

    private PendingApprovalMenu(List<PendingApprovalItem> items) {
        super(ComponentUtil.buildColoredTextComponent(I18n.getLabel("pending-approval.menu.title")));

        this.items = items;
        showNoPendingApprovals = items.isEmpty();
    }

    @Override
    protected void m_7856_() {
        // The list starts at 10 across and 35 down and leaves 10 on the right and at the bottom:
        // with f_96543_ 400 and f_96544_ 300 it is 380 by 255, ending at y 290.
        pendingApprovalListWidget = new PendingApprovalListWidget(10, 35,
                this.f_96543_ - 20, this.f_96544_ - 45, items,
                this::onApprove, this::onDeny);
        m_142416_(pendingApprovalListWidget);
    }

    @Override
    public boolean m_6050_(double mouseX, double mouseY, double scroll) {
        // The || short-circuits, so Screen's handler runs only when the list widget returns false;
        // pendingApprovalListWidget is set in m_7856_, so that must have run first.
        return pendingApprovalListWidget.m_6050_(mouseX, mouseY, scroll)
                || super.m_6050_(mouseX, mouseY, scroll);
    }

    @Override
    public boolean m_6375_(double mouseX, double mouseY, int action) {
        return pendingApprovalListWidget.m_6375_(mouseX, mouseY, action)
                || super.m_6375_(mouseX, mouseY, action);
    }

    @Override
    public void m_6305_(PoseStack poseStack, int mouseX, int mouseY, float partialTick) {
        m_7333_(poseStack);
        m_93215_(poseStack, this.f_96547_, this.f_96539_, this.f_96543_ / 2, 10,
                GuiConstants.COLOR_WINDOW_TITLE_PRIMARY);

        if (showNoPendingApprovals) {
            m_93215_(poseStack, this.f_96547_, noPendingApprovalsLabel, this.f_96543_ / 2, this.f_96544_ / 2,
                    GuiConstants.COLOR_WHITE);
        }

        super.m_6305_(poseStack, mouseX, mouseY, partialTick);
    }

    /**
     * Approve and deny differ only in the boolean sent with the item's uuid; after sending,
     * m_7379_ runs on this screen.
     */
    private void onApprove(PendingApprovalItem item) {
        final var packet = new ServerBoundPendingApprovalResponsePacket(item.uuid(), true);
        Network.sendToServer(packet);
        this.m_7379_();
    }

    private void onDeny(PendingApprovalItem item) {
        final var packet = new ServerBoundPendingApprovalResponsePacket(item.uuid(), false);
        Network.sendToServer(packet);
        this.m_7379_();
    }
}
