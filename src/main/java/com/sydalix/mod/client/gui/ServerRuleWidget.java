/*
 * Shows one rule in a multi-line field and takes the field's height, so ScrollablePanelWidget can
 * stack rules. It ignores clicks.
 */
package com.sydalix.mod.client.gui;

import com.sydalix.mod.client.gui.components.ECMultiLineField;
import com.sydalix.mod.client.gui.components.ECWidget;
import com.mojang.blaze3d.vertex.PoseStack;

public class ServerRuleWidget extends ECWidget {
    private final ECMultiLineField field;

    protected ServerRuleWidget(int x, int y, int width, String rule) {
        super(x, y, width, 0);

        this.field = ECMultiLineField.Builder
            .start()
                .withLabel(rule)
                .withWidth(width)
            .complete();

        // The height starts at 0 and is replaced by the field's measured height once the field
        // exists.
        this.setHeight(this.field.getHeight());
    }

    @Override
    protected boolean onClick(double mouseX, double mouseY, int action) {
        return false;
    }

    @Override
    public void m_6305_(PoseStack poseStack, int mouseX, int mouseY, float partialTick) {
        // Moves the field to this widget's current position on every frame, because the panel
        // rewrites this widget's y before rendering it.
        this.field
            .position(dx(0), dy(0))
            .render(poseStack);
    }
}
