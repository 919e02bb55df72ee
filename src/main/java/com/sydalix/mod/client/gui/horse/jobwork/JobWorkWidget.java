/*
 * Draws one work check as a block: the name at the top left, its status right-aligned on the same
 * row and the description below, with a yellow backdrop when the check is flagged. Every part gets
 * a fixed position at construction, which suits JobWorkScreen rebuilding the widget at its
 * scrolled position on every draw. The widget ignores clicks.
 */
package com.sydalix.mod.client.gui.horse.jobwork;

import com.sydalix.common.Argb;
import com.sydalix.core.horse.jobwork.JobWorkCheckInfo;
import com.sydalix.mod.client.gui.GuiUtil;
import com.sydalix.mod.client.gui.components.ECField;
import com.sydalix.mod.client.gui.components.ECMultiLineField;
import com.sydalix.mod.client.gui.components.ECWidget;
import com.mojang.blaze3d.vertex.PoseStack;

public class JobWorkWidget extends ECWidget {
    private final JobWorkCheckInfo workCheck;
    private final ECField nameField;
    private final ECMultiLineField descriptionField;
    private final ECField statusField;

    /**
     * Shared by all instances and created once: yellow with transparency 50.
     */
    private static final Argb FLAGGED_COLOR = Argb.ARGB_YELLOW.withTransparency(50);

    protected JobWorkWidget(int x, int y, int width, JobWorkCheckInfo workCheck) {
        super(x, y, width, 0);

        this.workCheck = workCheck;

        nameField = ECField.Builder.start(dx(0), dy(0), width)
                .withValue(workCheck.name())
                .withValueColor(Argb.ARGB_WHITE)
                .complete();

        // The description starts one spaced line below the name and status row.
        var currentY = GuiUtil.getSpacedLineHeight();

        descriptionField = ECMultiLineField.Builder.start()
                .withLabel(workCheck.description())
                .withWidth(width)
                .withPosition(dx(0), dy(currentY))
                .complete();

        currentY += descriptionField.getHeight();

        // Anchored at the right edge, dx(width), and right-aligned on row 0 beside the name. A
        // null statusColor falls back to white.
        statusField = ECField.Builder.start(dx(width), dy(0), width)
                .withValue(workCheck.status())
                .withValueColor(workCheck.statusColor() != null ? workCheck.statusColor() : Argb.ARGB_WHITE)
                .rightAligned()
                .complete();

        // The height is the top row plus the description, with no padding; JobWorkScreen adds the
        // gap of 5 between widgets.
        setHeight(currentY);
    }

    @Override
    public void m_6305_(PoseStack poseStack, int mouseX, int mouseY, float partialTick) {
        if (workCheck.flagged()) {
            GuiUtil.drawFilledSquare(poseStack, dx(0), dy(0), f_93618_, f_93619_, FLAGGED_COLOR);
        }

        nameField.m_6305_(poseStack, mouseX, mouseY, partialTick);

        descriptionField.render(poseStack);

        statusField.m_6305_(poseStack, mouseX, mouseY, partialTick);
    }

    @Override
    protected boolean onClick(double mouseX, double mouseY, int action) {
        // Always unhandled, since JobWorkScreen only draws these widgets.
        return false;
    }
}
