/*
 * Builds one clickable row for a provision type. A name field sits on the left and a right-aligned
 * quantity field shares its line, with a multi-line description below them. The constructor stacks
 * these parts with a running offset and sets the widget's height to their combined height. m_6305_
 * adds a translucent highlight while the pointer is inside. onClick passes the stored details to
 * the callback and reports the click as handled.
 */
package com.sydalix.mod.client.gui.provision;

import com.sydalix.common.Argb;
import com.sydalix.common.i18n.I18n;
import com.sydalix.core.player.provision.ProvisionTypeInventoryDetails;
import com.sydalix.mod.client.gui.GuiUtil;
import com.sydalix.mod.client.gui.components.ECField;
import com.sydalix.mod.client.gui.components.ECMultiLineField;
import com.sydalix.mod.client.gui.components.ECWidget;
import com.mojang.blaze3d.vertex.PoseStack;

import java.util.function.Consumer;

public class ProvisionItemTypeWidget extends ECWidget {
    private final ProvisionTypeInventoryDetails provision;
    private final ECField nameField;
    private final ECField quantityField;
    private final ECMultiLineField descriptionField;
    private final Consumer<ProvisionTypeInventoryDetails> onClick;

    protected ProvisionItemTypeWidget(
            int x,
            int y,
            int width,
            ProvisionTypeInventoryDetails details,
            Consumer<ProvisionTypeInventoryDetails> onClick
    ) {
        // The height starts at 0 and is set only after the child fields have been measured.
        super(x, y, width, 0);
        // This must be assigned before quantityField is built, because buildQuantityLabel reads
        // this field.
        this.provision = details;
        this.onClick = onClick;

        // A vertical offset from the widget's top, applied through dy.
        var currentY = 0;

        nameField = ECField.Builder.start(dx(0), dy(currentY), width)
                .withValue(details.provision().name())
                .complete();
        // This field starts at dx(width), the widget's right edge, and is right-aligned, so it can
        // share the name's line.
        quantityField = ECField.Builder.start(dx(width), dy(currentY), width)
                .withValue(buildQuantityLabel())
                .rightAligned()
                .complete();

        // The description goes directly below the name line, and its height is then added to give
        // the total.
        currentY += nameField.m_93694_();

        descriptionField = ECMultiLineField.Builder.start()
                .withWidth(width)
                .withLabel(details.provision().description())
                .withPosition(dx(0), dy(currentY))
                .complete();

        currentY += descriptionField.getHeight();

        setHeight(currentY);
    }

    /**
     * With a quantity of 5 and an expiredQuantity of 2, the label is "5 (" plus the localised
     * expired label formatted with 2, plus ")". With no expired units, it is just "5".
     */
    private String buildQuantityLabel() {
        return provision.expiredQuantity() > 0
                ? provision.quantity() + " (" + I18n.getLabel("provision.inventory.menu.expired-label", provision.expiredQuantity()) + ")"
                : "" + provision.quantity();
    }

    @Override
    public void m_6305_(PoseStack pPoseStack, int pMouseX, int pMouseY, float pPartialTick) {
        // The highlight starts 2 up and 2 left of the origin and is 2 larger than f_93618_ and
        // f_93619_.
        if (isWithin(pMouseX, pMouseY)) {
            GuiUtil.drawFilledSquare(
                    pPoseStack,
                    dx(-2),
                    dy(-2),
                    f_93618_ + 2,
                    f_93619_ + 2,
                    Argb.ARGB_WHITE.withTransparency(50));
        }

        nameField.m_6305_(pPoseStack, pMouseX, pMouseY, pPartialTick);
        quantityField.m_6305_(pPoseStack, pMouseX, pMouseY, pPartialTick);
        // Unlike the two fields, the description renders from the pose stack alone.
        descriptionField.render(pPoseStack);
    }

    @Override
    protected boolean onClick(double mouseX, double mouseY, int action) {
        onClick.accept(provision);
        return true;
    }
}
