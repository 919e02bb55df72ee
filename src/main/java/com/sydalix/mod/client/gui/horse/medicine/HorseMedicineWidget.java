/*
 * One boxed entry in the medicine list: name and amount on the first row, optional booster and
 * overdose warning rows, then a wrapped description. The constructor lays out every field once,
 * advancing a running y offset by 15 per text row, and sets the widget height to the final offset.
 * Render draws a translucent background that depends on hover, then each field that is present.
 * Clicks are reported as unhandled.
 */
package com.sydalix.mod.client.gui.horse.medicine;

import com.sydalix.common.Argb;
import com.sydalix.common.i18n.I18n;
import com.sydalix.core.horse.medicine.HorseMedicineInformation;
import com.sydalix.mod.client.gui.GuiUtil;
import com.sydalix.mod.client.gui.components.ECField;
import com.sydalix.mod.client.gui.components.ECMultiLineField;
import com.sydalix.mod.client.gui.components.ECWidget;
import com.mojang.blaze3d.vertex.PoseStack;

public class HorseMedicineWidget extends ECWidget {

    private final ECField nameField;
    private final ECField amountField;
    private final ECField boosterField;
    private final ECField overdoseField;
    /**
     * Stored because the description is positioned at render time rather than in its builder.
     */
    private final int descriptionYLevel;
    private final ECMultiLineField descriptionLabel;

    protected HorseMedicineWidget(int x, int y, int width, HorseMedicineInformation medicine) {
        super(x, y, width, 0);
        // Running top offset inside the widget. Each text row adds 15, and the description adds
        // its own height.
        int yLevel = 5;
        this.nameField = ECField.Builder.start(dx(5), dy(yLevel), width - 5)
                .withValue(medicine.medicineName())
                .complete();

        // The amount and unit are joined with no separator, and the width of the combined text
        // sizes the field.
        var amountLabel = medicine.amount() + medicine.unitName();
        int sizeWidth = GuiUtil.getStandardTextWidth(amountLabel);
        // Right-aligned by hand. With width 300 and an amount text 40 px wide, the field starts at
        // offset 300 - 40 - 5 = 255.
        this.amountField = ECField.Builder.start(dx(width - sizeWidth - 5), dy(yLevel), sizeWidth)
                .withValue(amountLabel)
                .complete();

        yLevel += 15;
        if (medicine.boosterNeeded()) {
            // This row is narrower than the others by the amount text width plus 5 more pixels.
            this.boosterField = ECField.Builder.start(dx(5), dy(yLevel), width - sizeWidth - 10)
                    .withValue(I18n.getLabel("horse-medicine.menu.booster-needed.label"))
                    .withValueColor(Argb.ARGB_GREEN)
                    .complete();
            yLevel += 15;
        } else {
            // Null marks an absent row; render skips null fields.
            this.boosterField = null;
        }

        // A single warning row covers both daily and maximum overdose.
        if (medicine.dailyOverdose() || medicine.maximumOverdose()) {
            this.overdoseField = ECField.Builder.start(dx(5), dy(yLevel), width - 5)
                    .withValue(I18n.getLabel("horse-medicine.menu.overdosed.label"))
                    .withValueColor(Argb.ARGB_RED)
                    .complete();
            yLevel += 15;
        } else {
            this.overdoseField = null;
        }

        this.descriptionYLevel = yLevel;
        this.descriptionLabel = ECMultiLineField.Builder.start()
                .withLabel(medicine.medicineDescription())
                .withWidth(width - 10)
                .complete();
        yLevel += this.descriptionLabel.getHeight();

        // Example: with both the booster and overdose rows, the description starts at 5 + 15 + 15
        // + 15 = 50, and the height is 50 plus the description height.
        this.setHeight(yLevel);
    }

    @Override
    public void m_6305_(PoseStack poseStack, int mouseX, int mouseY, float partialTick) {
        // Both backgrounds use alpha 150; hovering only lightens the grey.
        if (this.isWithin(mouseX, mouseY)) {
            GuiUtil.drawFilledSquare(poseStack, dx(0), dy(0), this.f_93618_, this.f_93619_, new Argb(150, 200, 200, 200));
        } else {
            GuiUtil.drawFilledSquare(poseStack, dx(0), dy(0), this.f_93618_, this.f_93619_, new Argb(150, 150, 150, 150));
        }

        this.nameField.m_6305_(poseStack, mouseX, mouseY, partialTick);
        this.amountField.m_6305_(poseStack, mouseX, mouseY, partialTick);

        if (this.boosterField != null) {
            this.boosterField.m_6305_(poseStack, mouseX, mouseY, partialTick);
        }

        if (this.overdoseField != null) {
            this.overdoseField.m_6305_(poseStack, mouseX, mouseY, partialTick);
        }

        this.descriptionLabel
                .position(dx(5), dy(this.descriptionYLevel))
                .render(poseStack);
    }

    @Override
    protected boolean onClick(double mouseX, double mouseY, int action) {
        // Returning false leaves every click unhandled, so the widget is display only.
        return false;
    }
}
