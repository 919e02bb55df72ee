/*
 * Draws one operation as a card: four single-line fields stacked 15 apart, followed by a wrapped
 * description. The fields show the name, horses, price and payment. Every child position is
 * computed once in the constructor from dx and dy, and rendering only draws the children. Any
 * click on the card hands the operation to the callback supplied by the owner.
 */
package com.sydalix.mod.client.gui.operation;

import com.sydalix.common.i18n.I18n;
import com.sydalix.core.operation.OperationToolItemInfo;
import com.sydalix.mod.client.gui.components.ECField;
import com.sydalix.mod.client.gui.components.ECMultiLineField;
import com.sydalix.mod.client.gui.components.ECWidget;
import com.mojang.blaze3d.vertex.PoseStack;

import java.util.function.Consumer;

public class OperationToolWidget extends ECWidget {
    private final OperationToolItemInfo operation;
    private final Consumer<OperationToolItemInfo> onClick;
    private final ECField nameField;
    private final ECField horsesField;
    private final ECField priceField;
    private final ECField paymentField;
    private final ECMultiLineField descriptionLabel;

    public OperationToolWidget(int x, int y, int width, int height, OperationToolItemInfo operation, Consumer<OperationToolItemInfo> onClick) {
        super(x, y, width, height);
        this.operation = operation;
        this.onClick = onClick;

        // This is the vertical offset inside the card: name at 0, horses at 15, price at 30,
        // payment at 45 and the description at 60.
        var currentY = 0;

        this.nameField = ECField.Builder.start(dx(0), dy(currentY), width)
                .withValue(operation.name())
                .complete();
        currentY += 15;

        this.horsesField = ECField.Builder.start(dx(0), dy(currentY), width)
                .withLabel(I18n.getLabel("operation-toolbox.menu.item.field.horses-needed.label"))
                .withValue(operation.horses())
                .complete();
        currentY += 15;

        this.priceField = ECField.Builder.start(dx(0), dy(currentY), width)
                .withLabel(I18n.getLabel(operation.priceMayVary()
                        ? "operation-toolbox.menu.item.field.estimated-price.label"
                        : "operation-toolbox.menu.item.field.price.label"
                        ))
                .withValue(operation.priceForPlayer())
                .complete();
        currentY += 15;

        this.paymentField = ECField.Builder.start(dx(0), dy(currentY), width)
                .withLabel(I18n.getLabel("operation-toolbox.menu.item.field.payment.label"))
                .withValue(operation.paymentToUser())
                .complete();
        currentY += 15;

        this.descriptionLabel = ECMultiLineField.Builder.start()
                .withLabel(operation.description())
                .withPosition(dx(0), dy(currentY))
                .withWidth(width)
                .complete();
    }

    @Override
    public void m_6305_(PoseStack poseStack, int mouseX, int mouseY, float partialTick) {
        nameField.m_6305_(poseStack, mouseX, mouseY, partialTick);
        horsesField.m_6305_(poseStack, mouseX, mouseY, partialTick);
        priceField.m_6305_(poseStack, mouseX, mouseY, partialTick);
        paymentField.m_6305_(poseStack, mouseX, mouseY, partialTick);
        // The description is a multi-line field, so it is drawn through render rather than
        // m_6305_.
        descriptionLabel.render(poseStack);
    }

    @Override
    protected boolean onClick(double mouseX, double mouseY, int action) {
        // Every click is forwarded and consumed, regardless of where on the card it lands.
        onClick.accept(operation);
        return true;
    }

}
