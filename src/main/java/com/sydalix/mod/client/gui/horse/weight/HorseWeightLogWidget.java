/*
 * One weight-log row: the entry's timestamp, formatted with DateFormatter.formatDateFull, at the
 * row's left edge, and its weight 250 pixels further right, matching the weight header in
 * HorseWeightLogScreen.
 */
package com.sydalix.mod.client.gui.horse.weight;

import com.sydalix.common.DateFormatter;
import com.sydalix.core.horse.weight.HorseWeightLogEntry;
import com.sydalix.mod.client.gui.GuiUtil;
import com.sydalix.mod.client.gui.components.ECField;
import com.sydalix.mod.client.gui.components.ECWidget;
import com.mojang.blaze3d.vertex.PoseStack;

public class HorseWeightLogWidget extends ECWidget {

    private final ECField timeField;
    private final ECField weightField;

    protected HorseWeightLogWidget(final int x, final int y, final int width, final HorseWeightLogEntry entry) {
        super(x, y, width, 0);

        timeField = ECField.Builder.start(dx(0), dy(0), width)
                .withValue(DateFormatter.formatDateFull(entry.timeStamp()))
                .complete();

        weightField = ECField.Builder.start(dx(250), dy(0), width)
                .withValue(entry.weight())
                .complete();


        // The row starts with height 0 and only gets its real height here, and
        // HorseWeightLogScreen steps each following row down by this value.
        this.setHeight(GuiUtil.getSpacedLineHeight());
    }

    @Override
    public void m_6305_(final PoseStack poseStack, final int mouseX, final int mouseY, final float partialTick) {
        // The fields keep the y they were built with, so unlike the vitamin row, this widget does
        // not follow a later change of its own position.
        timeField.m_6305_(poseStack, mouseX, mouseY, partialTick);
        weightField.m_6305_(poseStack, mouseX, mouseY, partialTick);
    }

    @Override
    protected boolean onClick(final double mouseX, final double mouseY, final int action) {
        return false;
    }
}
