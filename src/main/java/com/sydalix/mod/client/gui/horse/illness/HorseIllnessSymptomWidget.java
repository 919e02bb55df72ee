/*
 * Draws one symptom: its name at the widget's origin and its wrapped description 15 pixels below.
 * The height counts that 15-pixel row, the description height and 2 more pixels, which lets the
 * symptom screen stack entries with a fixed gap.
 */
package com.sydalix.mod.client.gui.horse.illness;

import com.sydalix.core.horse.illness.IllnessSymptomInformation;
import com.sydalix.mod.client.gui.components.ECField;
import com.sydalix.mod.client.gui.components.ECMultiLineField;
import com.sydalix.mod.client.gui.components.ECWidget;
import com.mojang.blaze3d.vertex.PoseStack;

public class HorseIllnessSymptomWidget extends ECWidget {

    private final ECField nameField;
    private final ECMultiLineField descriptionLabel;

    protected HorseIllnessSymptomWidget(int x, int y, int width, IllnessSymptomInformation symptom) {
        super(x, y, width, 0);

        // The name field keeps its construction position. The symptom screen rebuilds this widget
        // at its current y every frame, so that position is already up to date.
        nameField = ECField.Builder.start(dx(0), dy(0), width)
                .withValue(symptom.name())
                .complete();

        // No position is set here; m_6305_ places the description at dy(15) each time it draws.
        descriptionLabel = ECMultiLineField.Builder.start()
                .withLabel(symptom.description())
                .withWidth(width)
                .complete();

        // For example, a 20-pixel description gives a height of 15 + 20 + 2 = 37.
        setHeight(15 + descriptionLabel.getHeight() + 2);
    }

    @Override
    protected boolean onClick(double mouseX, double mouseY, int action) {
        // Clicks are never handled.
        return false;
    }

    @Override
    public void m_6305_(PoseStack poseStack, int mouseX, int mouseY, float partialTick) {
        nameField.m_6305_(poseStack, mouseX, mouseY, partialTick);

        descriptionLabel.position(dx(0), dy(15)).render(poseStack);
    }
}
