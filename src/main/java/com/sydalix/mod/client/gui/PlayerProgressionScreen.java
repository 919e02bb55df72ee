/*
 * Shows the progression milestones together with the player's current xp. showScreen builds the
 * screen and passes it to Minecraft.m_91087_().m_91152_. m_7856_ creates the list widget from the
 * stored xp and milestones. m_6305_ draws the background, the title at y 10, a centred xp line at
 * y 25, and then the superclass. Scroll and click events go to the list widget first and reach the
 * superclass only when the widget returns false.
 */
package com.sydalix.mod.client.gui;

import com.sydalix.common.i18n.I18n;
import com.sydalix.core.player.progression.PlayerProgressionMilestoneInfo;
import com.sydalix.mod.client.gui.components.ECField;
import com.sydalix.mod.util.ComponentUtil;
import com.mojang.blaze3d.vertex.PoseStack;

import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.Screen;

/**
 * Screen for displaying all progression milestones to the player.
 */
public class PlayerProgressionScreen extends Screen {

    private final int playerId;
    private final int playerXp;
    private final List<PlayerProgressionMilestoneInfo> milestoneInfos;
    private PlayerProgressionMilestoneListWidget playerProgressionMilestoneListWidget;

    public static void showScreen(final int playerId, final int playerXp, final List<PlayerProgressionMilestoneInfo> milestoneInfos) {
        PlayerProgressionScreen screen = new PlayerProgressionScreen(playerId, playerXp, milestoneInfos);
        Minecraft.m_91087_().m_91152_(screen);
    }

    protected PlayerProgressionScreen(final int playerId, final int playerXp, final List<PlayerProgressionMilestoneInfo> milestoneInfos) {
        super(ComponentUtil.buildColoredTextComponent(I18n.getLabel("player.progression.menu.title")));
        this.playerId = playerId;
        this.playerXp = playerXp;
        this.milestoneInfos = milestoneInfos;
    }

    @Override
    protected void m_7856_() {
        // Uses the same geometry as the achievement screen, spanning y 35 to f_96544_ - 10, which
        // leaves y 25 free for the xp line. Each m_7856_ call rebuilds the list from the stored
        // values.
        this.playerProgressionMilestoneListWidget = new PlayerProgressionMilestoneListWidget(
                10,
                35,
                this.f_96543_ - 20,
                this.f_96544_ - 45,
                this.playerXp,
                this.milestoneInfos
        );
        this.m_142416_(this.playerProgressionMilestoneListWidget);
    }

    @Override
    public void m_6305_(final PoseStack pPoseStack, final int pMouseX, final int pMouseY, final float pPartialTick) {
        this.m_7333_(pPoseStack);
        this.m_93215_(pPoseStack, this.f_96547_, this.f_96539_, this.f_96543_ / 2, 10, GuiConstants.COLOR_WINDOW_TITLE_PRIMARY);

        // Built anew on every m_6305_ call from playerXp and centred on f_96543_ / 2. It is drawn
        // directly here rather than added with m_142416_.
        ECField currentXpField = ECField.Builder
                .start(this.f_96543_ / 2, 25, this.f_96543_ - 20)
                .withValue(I18n.getLabel("player.progression.menu.field.xp.label", this.playerXp))
                .centerAligned()
                .complete();
        currentXpField.m_6305_(pPoseStack, pMouseX, pMouseY, pPartialTick);

        super.m_6305_(pPoseStack, pMouseX, pMouseY, pPartialTick);
    }

    @Override
    public boolean m_6050_(final double pMouseX, final double pMouseY, final double pScroll) {
        // The list widget field is assigned only in m_7856_, so this and m_6375_ need m_7856_ to
        // have run first.
        return this.playerProgressionMilestoneListWidget.m_6050_(pMouseX, pMouseY, pScroll) || super.m_6050_(pMouseX, pMouseY, pScroll);
    }

    @Override
    public boolean m_6375_(final double pMouseX, final double pMouseY, final int pButton) {
        return this.playerProgressionMilestoneListWidget.m_6375_(pMouseX, pMouseY, pButton) || super.m_6375_(pMouseX,  pMouseY, pButton);
    }

}
