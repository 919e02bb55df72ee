/*
 * Builds a clickable card for one medicine stack: the medicine name, a labelled quantity line and
 * a wrapped description, stacked top to bottom. Each part is positioned as it is built, with a
 * running offset that gives it the sum of the heights above it, and the total becomes the widget
 * height. A click hands the medicine to the supplied consumer.
 */
package com.sydalix.mod.client.gui.medicine;

import com.sydalix.common.i18n.I18n;
import com.sydalix.core.player.medicine.MedicineInventoryItemInfo;
import com.sydalix.mod.client.gui.components.ECField;
import com.sydalix.mod.client.gui.components.ECMultiLineField;
import com.sydalix.mod.client.gui.components.ECWidget;
import com.mojang.blaze3d.vertex.PoseStack;

import java.util.function.Consumer;

public class MedicineInventoryItemWidget extends ECWidget {
    private final MedicineInventoryItemInfo medicine;
    private final ECField nameField;
    private final ECField quantityField;
    private final ECMultiLineField descriptionField;
    private final Consumer<MedicineInventoryItemInfo> onClick;

    protected MedicineInventoryItemWidget(int x, int y, int width, MedicineInventoryItemInfo medicine, Consumer<MedicineInventoryItemInfo> onClick) {
        // Height starts at 0 because it is only known after all three parts are built; setHeight
        // at the end replaces it.
        super(x, y, width, 0);
        this.medicine = medicine;
        this.onClick = onClick;
        //starting settings
        int currentY = 0;
        //name field
        this.nameField = ECField.Builder.start(dx(0), dy(currentY), width)
                .withValue(medicine.medicine().name())
                .complete();
        currentY += this.nameField.m_93694_();
        //quantity field
        this.quantityField = ECField.Builder.start(dx(0), dy(currentY), width)
                .withLabel(I18n.getLabel("medicine.inventory.menu.field.quantity.label"))
                .withValue(medicine.quantity())
                .complete();
        currentY += this.quantityField.m_93694_();
        //description field
        this.descriptionField = ECMultiLineField.Builder.start()
                .withWidth(width)
                .withLabel(medicine.medicine().description())
                .withPosition(dx(0), dy(currentY))
                .complete();
        // The final offset equals the name height plus the quantity height plus the description
        // height, so a taller description grows the card.
        currentY += this.descriptionField.getHeight();

        //apply height
        this.setHeight(currentY);
    }

    @Override
    public void m_6305_(PoseStack poseStack, int mouseX, int mouseY, float partialTick) {
        this.nameField.m_6305_(poseStack, mouseX, mouseY, partialTick);
        this.quantityField.m_6305_(poseStack, mouseX, mouseY, partialTick);
        this.descriptionField.render(poseStack);
    }

    @Override
    protected boolean onClick(double mouseX, double mouseY, int action) {
        onClick.accept(medicine);
        // Returning true reports the click as handled.
        return true;
    }
}
