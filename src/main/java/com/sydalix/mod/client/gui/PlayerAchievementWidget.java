/*
 * Lays out one achievement as a first row, an optional XP row and a multi-line description. The
 * first row holds the name and, on its right, either a completed label or a progress bar. The
 * constructor builds these parts and sets the widget's height from the rows actually used. m_6305_
 * repeats the same row arithmetic on every call to move each part to its dy offset before drawing
 * it. Exactly one of completedField and progressBar is non-null, and xpRewardField is null when
 * there is no reward.
 */
package com.sydalix.mod.client.gui;

import com.sydalix.common.Argb;
import com.sydalix.common.i18n.I18n;
import com.sydalix.mod.client.gui.components.ECField;
import com.sydalix.mod.client.gui.components.ECMultiLineField;
import com.sydalix.mod.client.gui.components.ECProgressBar;
import com.sydalix.mod.client.gui.components.ECWidget;
import com.sydalix.mod.player.achievement.PlayerAchievementInfo;
import com.mojang.blaze3d.vertex.PoseStack;

/**
 * Displays a single achievement.
 */
public class PlayerAchievementWidget extends ECWidget {

    private final ECField nameField;
    private final ECField completedField;
    private final ECProgressBar progressBar;
    private final ECField xpRewardField;
    private final ECMultiLineField descriptionField;

    protected PlayerAchievementWidget(final int x, final int y, final int width, final PlayerAchievementInfo playerAchievementInfo) {
        // Height starts at 0 and is set only once the description's height is known, at the end of
        // the constructor.
        super(x, y, width, 0);

        // Name and progress data
        this.nameField = ECField.Builder
            .start(this.dx(0), this.dy(0), width)
            .withValue(playerAchievementInfo.name())
            .complete();
        // Chooses one right-hand element: a completed achievement gets the green label and no bar;
        // any other gets the bar and no label.
        if (playerAchievementInfo.completed()) {
            this.completedField = ECField.Builder
                .start(this.dx(width), this.dy(0), width)
                .withValue(I18n.getLabel("player.achievement.menu.field.completed.label"))
                .withValueColor(Argb.ARGB_GREEN)
                .rightAligned()
                .complete();
            this.progressBar = null;
        } else {
            this.completedField = null;
            // The bar is 100 wide, and the cast truncates the percentage, so 66.7 becomes 66.
            this.progressBar = ECProgressBar.Builder
                .start(this.dx(width), this.dy(0), 100)
                .withValue((int) playerAchievementInfo.percentageCompletion())
                .withFilledColor(Argb.ARGB_MC_AQUA)
                .rightAligned()
                .complete();
        }

        // Height of the first row; the next row starts here.
        int currentY = GuiUtil.getStandardLineHeight();

        // Xp Reward section (only visible if there's a reward)
        if (playerAchievementInfo.xpReward() > 0) {
            this.xpRewardField = ECField.Builder
                .start(this.dx(0), this.dy(currentY), width)
                .withValue(I18n.getLabel("player.achievement.menu.field.xp.label", playerAchievementInfo.xpReward()))
                .withValueColor(Argb.ARGB_YELLOW)
                .complete();
            currentY += GuiUtil.getStandardLineHeight();
        } else {
            this.xpRewardField = null;
        }

        // Description section
        this.descriptionField = ECMultiLineField.Builder
            .start()
            .withLabel(playerAchievementInfo.description())
            .withPosition(this.dx(0), this.dy(currentY))
            .withWidth(width)
            .complete();

        // Now we know the exact height of this widget
        this.setHeight(currentY + this.descriptionField.getHeight());

    }

    @Override
    protected boolean onClick(final double pMouseX,  final double pMouseY, final int pButton) {
        // This widget has no interactivity - this is merely a read-only display
        return false;
    }

    @Override
    public void m_6305_(final PoseStack pPoseStack, final int pMouseX, final int pMouseY, final float pPartialTick) {
        // Positions aren't fixed, so they need to be recalculated each time
        this.nameField.f_93621_ = this.dy(0);
        this.nameField.m_6305_(pPoseStack, pMouseX, pMouseY, pPartialTick);
        if (this.completedField != null) {
            this.completedField.f_93621_ = this.dy(0);
            this.completedField.m_6305_(pPoseStack, pMouseX, pMouseY, pPartialTick);
        }
        if (this.progressBar != null) {
            this.progressBar.f_93621_ = this.dy(0);
            this.progressBar.m_6305_(pPoseStack, pMouseX, pMouseY, pPartialTick);
        }
        // Must repeat the constructor's offsets exactly, or the drawn rows would no longer match
        // the height reported to the list.
        int currentY = GuiUtil.getStandardLineHeight();
        if (this.xpRewardField != null) {
            this.xpRewardField.f_93621_ = this.dy(currentY);
            this.xpRewardField.m_6305_(pPoseStack, pMouseX, pMouseY, pPartialTick);
            currentY += GuiUtil.getStandardLineHeight();
        }
        // The description is moved through position with both x and y, unlike the other parts,
        // which only have f_93621_ reassigned.
        this.descriptionField.position(this.dx(0), this.dy(currentY));
        this.descriptionField.render(pPoseStack);
    }

}
