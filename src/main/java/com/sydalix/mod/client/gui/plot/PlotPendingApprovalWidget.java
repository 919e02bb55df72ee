/*
 * Draws one 15-unit-high row for a pending plot approval: the plot name, a dash and the translated
 * action name, with buttons at the right end. The accept button is only built when the approval
 * has not yet been given, so the click and render methods check it for null. The buttons are held
 * as fields rather than added to a screen, so this widget forwards clicks and drawing to them
 * itself. Both buttons pass the same info object back to the consumers supplied by the owning
 * screen.
 */
package com.sydalix.mod.client.gui.plot;

import com.sydalix.common.i18n.I18n;
import com.sydalix.core.plot.approval.PlotPendingApprovalInfo;
import com.sydalix.mod.client.gui.GuiConstants;
import com.sydalix.mod.client.gui.components.ECButton;
import com.sydalix.mod.client.gui.components.ECWidget;
import com.sydalix.mod.util.ComponentUtil;
import com.mojang.blaze3d.vertex.PoseStack;

import java.util.function.Consumer;

import net.minecraft.network.chat.TextComponent;

public class PlotPendingApprovalWidget extends ECWidget {
    private final TextComponent lineText;
    private final ECButton acceptButton;
    private final ECButton cancelButton;

    protected PlotPendingApprovalWidget(
        final int x,
        final int y,
        final int width,
        final PlotPendingApprovalInfo pendingApprovalInfo,
        final Consumer<PlotPendingApprovalInfo> onAccept,
        final Consumer<PlotPendingApprovalInfo> onCancel
    ) {
        super(x, y, width, 15);
        lineText = ComponentUtil.buildColoredTextComponent(
            pendingApprovalInfo.plotName() + " - " + pendingApprovalInfo.actionType().getTranslatedName());
        // When approval is already given, only the cancel button is offered and acceptButton stays
        // null.
        if (pendingApprovalInfo.approvalGiven()) {
            acceptButton = null;
        } else {
            // The offsets width - 165 and width - 80 leave a 5-unit gap between the two 80-wide
            // buttons. For a width of 300, they start at offsets 135 and 220.
            acceptButton = ECButton.Builder.start(dx(width - 165), dy(0), 80, 12)
                .withLabel(I18n.getLabel("plot.pending-approvals.menu.button.accept.label"))
                .withOnClick(() -> onAccept.accept(pendingApprovalInfo))
                .complete();
        }
        cancelButton = ECButton.Builder.start(dx(width - 80), dy(0), 80, 12)
            .withLabel(I18n.getLabel("plot.pending-approvals.menu.button.cancel.label"))
            .withOnClick(() -> onCancel.accept(pendingApprovalInfo))
            .complete();
    }

    @Override
    protected boolean onClick(final double mouseX, final double mouseY, final int action) {
        // The cancel button is asked only when there is no accept button or the accept button did
        // not take the click, so one click reaches at most one button.
        return (acceptButton != null && acceptButton.m_6375_(mouseX, mouseY, action)) ||
            cancelButton.m_6375_(mouseX, mouseY, action);
    }

    @Override
    public void m_6305_(final PoseStack poseStack, final int mouseX, final int mouseY, final float partialTick) {
        m_93243_(poseStack, getFont(), lineText, dx(0), dy(0), GuiConstants.COLOR_WHITE);
        // Same null guard as in onClick, since accept is absent for approvals already given.
        if (acceptButton != null) {
            acceptButton.m_6305_(poseStack, mouseX, mouseY, partialTick);
        }
        cancelButton.m_6305_(poseStack, mouseX, mouseY, partialTick);
    }
}
