/*
 * Draws one milestone row. Group and name are green when the milestone is unlocked and gray
 * otherwise, and the right side shows either an unlocked label or an aqua progress bar, never
 * both. The constructor picks which of the two right-hand children exists, and m_6305_ moves each
 * existing child to the row's current top before drawing it.
 */
package com.sydalix.mod.client.gui.horse.progression;

import com.sydalix.common.Argb;
import com.sydalix.common.i18n.I18n;
import com.sydalix.mod.client.gui.GuiUtil;
import com.sydalix.mod.client.gui.components.ECField;
import com.sydalix.mod.client.gui.components.ECProgressBar;
import com.sydalix.mod.client.gui.components.ECWidget;
import com.sydalix.mod.horse.progression.HorseProgressionMilestoneInfo;
import com.mojang.blaze3d.vertex.PoseStack;

public class HorseProgressionMilestoneWidget extends ECWidget {
    private final ECField nameField;
    private final ECField groupField;
    private final ECField unlockedField;
    private final ECProgressBar progressBar;

    protected HorseProgressionMilestoneWidget(int x, int y, int width, int horseXp, HorseProgressionMilestoneInfo horseProgressionMilestoneInfo) {
        // Height starts at 0 and is set to one spaced line only after the children are built.
        super(x, y, width, 0);

        this.groupField = ECField.Builder.start(dx(0), dy(0), width)
                .withValue(horseProgressionMilestoneInfo.group())
                .withValueColor(horseProgressionMilestoneInfo.unlocked() ? Argb.ARGB_GREEN : Argb.ARGB_MC_GRAY)
                .complete();

        // Name sits 90 pixels right of the group so both share one line.
        this.nameField = ECField.Builder.start(dx(90), dy(0), width)
                .withValue(horseProgressionMilestoneInfo.name())
                .withValueColor(horseProgressionMilestoneInfo.unlocked() ? Argb.ARGB_GREEN : Argb.ARGB_MC_GRAY)
                .complete();

        if (horseProgressionMilestoneInfo.unlocked()) {
            // Anchored at dx(width) and right-aligned, so the label ends at the row's right edge.
            this.unlockedField = ECField.Builder.start(dx(width), dy(0), width)
                    .withValue(I18n.getLabel("horse.progression.menu.item.field.unlocked.label"))
                    .withValueColor(Argb.ARGB_GREEN)
                    .rightAligned()
                    .complete();

            this.progressBar = null;
        } else {
            this.unlockedField = null;

            // Percentage is horseXp / xpRequired * 100 truncated toward zero, e.g. 30 of 120 XP
            // gives 25. XP past the requirement gives values above 100, and an xpRequired of 0
            // makes the cast yield Integer.MAX_VALUE, or 0 when horseXp is also 0.
            this.progressBar = ECProgressBar.Builder.start(dx(width), dy(0), 100)
                    .withValue((int) (((double) horseXp / horseProgressionMilestoneInfo.xpRequired()) * 100.0))
                    .withFilledColor(Argb.ARGB_MC_AQUA)
                    .rightAligned()
                    .complete();
        }

        setHeight(GuiUtil.getSpacedLineHeight());
    }

    @Override
    protected boolean onClick(double mouseX, double mouseY, int action) {
        // Rows are display-only and report every click as unhandled.
        return false;
    }

    @Override
    public void m_6305_(PoseStack poseStack, int mouseX, int mouseY, float partialTick) {
        // The widget's y position changes while scrolling, so re-anchor each child before drawing
        this.nameField.f_93621_ = dy(0);
        this.nameField.m_6305_(poseStack, mouseX, mouseY, partialTick);

        this.groupField.f_93621_ = dy(0);
        this.groupField.m_6305_(poseStack, mouseX, mouseY, partialTick);

        // These null checks follow the constructor's choice, where exactly one of the two is set.
        if (this.unlockedField != null) {
            this.unlockedField.f_93621_ = dy(0);
            this.unlockedField.m_6305_(poseStack, mouseX, mouseY, partialTick);
        }

        if (this.progressBar != null) {
            this.progressBar.f_93621_ = dy(0);
            this.progressBar.m_6305_(poseStack, mouseX, mouseY, partialTick);
        }
    }
}
