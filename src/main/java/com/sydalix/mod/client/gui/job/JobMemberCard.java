/*
 * Shows a fixed-size card for one job member: the player's name centred at the top, the member's
 * position below it, and an online label below that for online members only. The card extends
 * AbstractWidget directly and stores the name as the widget message. Its two ECMultiLineField
 * labels are built in the constructor at positions worked out from x and y.
 */
package com.sydalix.mod.client.gui.job;

import com.sydalix.common.i18n.I18n;
import com.sydalix.mod.client.gui.GuiConstants;
import com.sydalix.mod.client.gui.components.ECMultiLineField;
import com.sydalix.mod.job.JobMemberInfo;
import com.sydalix.mod.util.ComponentUtil;
import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.narration.NarrationElementOutput;

public class JobMemberCard extends AbstractWidget {

    private final ECMultiLineField rankLabel;
    private final ECMultiLineField onlineLabel;

    public JobMemberCard(int x, int y, int width, int height, JobMemberInfo jobMember) {
        // The player name becomes the widget message, which m_6305_ reads back through m_6035_.
        super(x, y, width, height, ComponentUtil.buildColoredTextComponent(jobMember.player().ign()));
        // The label positions are fixed once from the constructor's x and y, 15 and 30 below the
        // top.
        rankLabel = ECMultiLineField.Builder
                .start()
                .withLabel(jobMember.position())
                .withPosition(x, y + 15)
                .withWidth(width)
                .complete();
        if (jobMember.online()) {
            onlineLabel = ECMultiLineField.Builder
                    .start()
                    .withLabel(I18n.getLabel("job.member-menu.online"))
                    .withPosition(x, y + 30)
                    .withWidth(width)
                    .complete();
        } else {
            // Null marks an offline member, and m_6305_ checks for it before rendering.
            onlineLabel = null;
        }
    }

    @Override
    public void m_6305_(PoseStack poseStack, int mouseX, int mouseY, float partialTick) {
        // The font is taken from the client instance on every frame.
        Font font = Minecraft.m_91087_().f_91062_;
        // The centre x is the left edge plus half the width: at x 20 and width 93, integer
        // division gives 20 + 46 = 66.
        m_93215_(
                poseStack,
                font,
                this.m_6035_(),
                this.f_93620_ + (this.f_93618_ / 2),
                this.f_93621_,
                GuiConstants.COLOR_WHITE);
        rankLabel.render(poseStack);
        if (onlineLabel != null) {
            onlineLabel.render(poseStack);
        }
    }

    @Override
    public void m_142291_(NarrationElementOutput narration) {

    }
}
