/*
 * Draws one discipline entry: its name on the first row and its wrapped description 15 pixels
 * below. The height is fixed at construction so a parent can stack entries. On each m_6305_ both
 * children are moved to the widget's current dx/dy origin before drawing, so the entry follows
 * wherever the parent has placed it.
 */
package com.sydalix.mod.client.gui.horse.discipline;

import com.sydalix.mod.client.gui.components.ECField;
import com.sydalix.mod.client.gui.components.ECMultiLineField;
import com.sydalix.mod.client.gui.components.ECWidget;
import com.sydalix.mod.horse.discipline.HorseDisciplineInfo;
import com.mojang.blaze3d.vertex.PoseStack;

public class HorseDisciplineWidget extends ECWidget {

    private final ECField nameField;
    private final ECMultiLineField descriptionLabel;
    private final HorseDisciplineInfo disciplineInfo;

    protected HorseDisciplineWidget(int x, int y, int width, HorseDisciplineInfo disciplineInfo) {
        super(x, y, width, 0);
        this.disciplineInfo = disciplineInfo;
        nameField = ECField.Builder.start(dx(0), dy(0), width)
                .withValue(disciplineInfo.name())
                .complete();
        descriptionLabel = ECMultiLineField.Builder.start()
                .withLabel(disciplineInfo.description())
                .withPosition(dx(0), dy(15))
                .withWidth(width)
                .complete();

        // The height is the description height plus the 15-pixel name row, e.g. a 30-pixel
        // description gives 45.
        setHeight(descriptionLabel.getHeight() + 15);
    }

    public HorseDisciplineInfo getDisciplineInfo() {
        return disciplineInfo;
    }

    @Override
    public void m_6305_(PoseStack poseStack, int mouseX, int mouseY, float partialTick) {
        nameField.f_93620_ = dx(0);
        nameField.f_93621_ = dy(0);
        nameField.m_6305_(poseStack, mouseX, mouseY, partialTick);

        descriptionLabel.position(dx(0), dy(15));
        descriptionLabel.render(poseStack);
    }

    @Override
    protected boolean onClick(double mouseX, double mouseY, int action) {
        // Returning false leaves every click unhandled, so the entry is display-only.
        return false;
    }
}
