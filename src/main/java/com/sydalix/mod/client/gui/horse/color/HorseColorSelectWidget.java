/*
 * One selectable coat color row: a centred, localized name label whose height becomes the row's
 * height, and a click handler that passes the row's color to the shared callback.
 */
package com.sydalix.mod.client.gui.horse.color;

import com.sydalix.common.HorseCoatColor;
import com.sydalix.common.i18n.I18n;
import com.sydalix.mod.client.gui.components.ECField;
import com.sydalix.mod.client.gui.components.ECWidget;
import com.mojang.blaze3d.vertex.PoseStack;

import java.util.function.Consumer;

public class HorseColorSelectWidget extends ECWidget {
    private final HorseCoatColor color;
    private final Consumer<HorseCoatColor> onClick;
    private final ECField nameLabel;

    protected HorseColorSelectWidget(int x, int y, int width, int height, HorseCoatColor color, Consumer<HorseCoatColor> onClick) {
        super(x, y, width, height);

        this.color = color;
        this.onClick = onClick;
        // The label is anchored at the row's horizontal middle and centred there, across the full
        // width.
        this.nameLabel = ECField.Builder.start(dx(width / 2), dy(0), width)
                .withLabel(I18n.getLabel(color.getLabel()))
                .centerAligned()
                .complete();

        this.setHeight(this.nameLabel.m_93694_());
    }

    @Override
    public void m_6305_(PoseStack poseStack, int mouseX, int mouseY, float partialTick) {
        // Rows are built at y = 0, so the label's y is reset to the row's current top on every
        // draw; its x is never reset.
        this.nameLabel.f_93621_ = dy(0);
        this.nameLabel.m_6305_(poseStack, mouseX, mouseY, partialTick);
    }

    @Override
    protected boolean onClick(double mouseX, double mouseY, int action) {
        this.onClick.accept(color);
        // Reports the click as handled.
        return true;
    }
}
