/*
 * Draws one register row with three ECFields: the item's name, the owner's ign and the inspection
 * status name. The fields sit at dx offsets 0, 180 and 290 on a single line whose height is
 * GuiUtil.getSpacedLineHeight(). Rendering delegates to the three fields. A click passes the
 * stored item to the consumer when one was given.
 */
package com.sydalix.mod.client.gui.business;

import com.sydalix.core.business.BusinessRegisterItem;
import com.sydalix.mod.client.gui.GuiUtil;
import com.sydalix.mod.client.gui.components.ECField;
import com.sydalix.mod.client.gui.components.ECWidget;
import com.mojang.blaze3d.vertex.PoseStack;

import java.util.function.Consumer;

public class BusinessPublicRegisterWidget extends ECWidget{
    private final BusinessRegisterItem item;
    private final ECField nameField;
    private final ECField ownerField;
    private final ECField inspectionStatusField;
    private final Consumer<BusinessRegisterItem> onClick;

    protected BusinessPublicRegisterWidget(int x, int y, int width, BusinessRegisterItem item, Consumer<BusinessRegisterItem> onClick) {
        // The row height is fixed to one spaced line, and the list screen steps rows by it.
        super(x, y, width, GuiUtil.getSpacedLineHeight());

        this.item = item;
        this.nameField = ECField.Builder.start(this.dx(0), this.dy(0), width)
                .withValue(item.name())
                .complete();

        // item.owner() and item.inspectionStatus() are dereferenced during construction, so a null
        // in either throws here.
        this.ownerField = ECField.Builder.start(this.dx(180), this.dy(0), width)
                .withValue(item.owner().ign())
                .complete();

        this.inspectionStatusField = ECField.Builder.start(this.dx(290), this.dy(0), width)
                .withValue(item.inspectionStatus().name())
                .complete();

        this.onClick = onClick;
    }

    @Override
    protected boolean onClick(double mouseX, double mouseY, int action) {
        // With no consumer (browse mode) the click returns false; true is returned only after the
        // consumer has run.
        if (this.onClick != null) {
            onClick.accept(item);

            return true;
        }

        return false;
    }

    @Override
    public void m_6305_(PoseStack poseStack, int mouseX, int mouseY, float partialTick) {
        // Only the three fields are drawn, in name, owner, status order; the widget adds nothing
        // of its own.
        nameField.m_6305_(poseStack, mouseX, mouseY, partialTick);
        ownerField.m_6305_(poseStack, mouseX, mouseY, partialTick);
        inspectionStatusField.m_6305_(poseStack, mouseX, mouseY, partialTick);
    }
}
