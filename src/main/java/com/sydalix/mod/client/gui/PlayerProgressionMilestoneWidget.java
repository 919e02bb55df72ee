/*
 * Draws one milestone as a single row: the group at the left, the name at dx(90), and either an
 * unlocked label or a progress bar at the right. Both text fields are green when the milestone is
 * unlocked and grey otherwise. The height is taken from nameField's m_93694_, and m_6305_ sets
 * each part's f_93621_ to dy(0) before drawing it.
 */
package com.sydalix.mod.client.gui;

import com.sydalix.common.Argb;
import com.sydalix.common.i18n.I18n;
import com.sydalix.core.player.progression.PlayerProgressionMilestoneInfo;
import com.sydalix.mod.client.gui.components.ECField;
import com.sydalix.mod.client.gui.components.ECProgressBar;
import com.sydalix.mod.client.gui.components.ECWidget;
import com.mojang.blaze3d.vertex.PoseStack;

/**
 * Displays a single progression milestone.
 * <p>
 * Indicates if milestone has been unlocked and what percentage of the way there the player is if locked.
 */
public class PlayerProgressionMilestoneWidget extends ECWidget {

    private final ECField nameField;
    private final ECField groupField;
    private final ECField unlockedField;
    private final ECProgressBar progressBar;

    protected PlayerProgressionMilestoneWidget(final int x, final int y, final int width, final int playerXp,
                                               final PlayerProgressionMilestoneInfo playerProgressionMilestoneInfo) {
        super(x, y, width, 0);
        
        this.groupField = ECField.Builder
            .start(this.dx(0), this.dy(0), width)
            .withValue(playerProgressionMilestoneInfo.group())
            .withValueColor(playerProgressionMilestoneInfo.unlocked() ? Argb.ARGB_GREEN : Argb.ARGB_MC_GRAY)
            .complete();
        this.nameField = ECField.Builder
            .start(this.dx(90), this.dy(0), width)
            .withValue(playerProgressionMilestoneInfo.name())
            .withValueColor(playerProgressionMilestoneInfo.unlocked() ? Argb.ARGB_GREEN : Argb.ARGB_MC_GRAY)
            .complete();

        if (playerProgressionMilestoneInfo.unlocked()) {
            this.unlockedField = ECField.Builder
                .start(this.dx(width), this.dy(0), width)
                .withValue(I18n.getLabel("player.progression.menu.item.unlocked.label"))
                .withValueColor(Argb.ARGB_GREEN)
                .rightAligned()
                .complete();
            this.progressBar = null;
        } else {
            this.unlockedField = null;
            // Double division keeps the fraction before truncation: 250 of 1000 gives 25, and 1500
            // of 1000 gives 150. A zero xpRequired gives Infinity or NaN, which the int cast turns
            // into Integer.MAX_VALUE or 0.
            this.progressBar = ECProgressBar.Builder
                .start(this.dx(width), this.dy(0), 100)
                .withValue((int) (((double) playerXp / playerProgressionMilestoneInfo.xpRequired()) * 100))
                .rightAligned()
                .complete();
        }

        // A single row, so the name field's height is the whole widget's height.
        this.setHeight(this.nameField.m_93694_());
    }

    @Override
    protected boolean onClick(final double pMouseX,  final double pMouseY, final int pButton) {
        // This widget has no interactivity - this is merely a read-only display
        return false;
    }

    @Override
    public void m_6305_(final PoseStack pPoseStack, final int pMouseX, final int pMouseY, final float pPartialTick) {
        // Position isn't fixed, so it needs to be re-calculated each time
        this.nameField.f_93621_ = this.dy(0);
        this.nameField.m_6305_(pPoseStack, pMouseX, pMouseY, pPartialTick);
        this.groupField.f_93621_ = this.dy(0);
        this.groupField.m_6305_(pPoseStack, pMouseX, pMouseY, pPartialTick);
        if (this.unlockedField != null) {
            this.unlockedField.f_93621_ = this.dy(0);
            this.unlockedField.m_6305_(pPoseStack, pMouseX, pMouseY, pPartialTick);
        }
        if (this.progressBar != null) {
            this.progressBar.f_93621_ = this.dy(0);
            this.progressBar.m_6305_(pPoseStack, pMouseX, pMouseY, pPartialTick);
        }
    }

}
