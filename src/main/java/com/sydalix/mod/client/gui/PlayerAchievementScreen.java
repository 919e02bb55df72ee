/*
 * Shows a scrollable list of achievements. showScreen builds the screen and passes it to
 * Minecraft.m_91087_().m_91152_. m_7856_ creates the list widget in the area below the title, and
 * m_6305_ draws the background, the centred title and then the superclass. Scroll and click events
 * go to the list widget first and reach the superclass only when the widget returns false.
 */
package com.sydalix.mod.client.gui;

import com.sydalix.common.i18n.I18n;
import com.sydalix.mod.player.achievement.PlayerAchievementInfo;
import com.sydalix.mod.util.ComponentUtil;
import com.mojang.blaze3d.vertex.PoseStack;

import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.Screen;

/**
 * Screen for displaying all achievements to the player.
 */
public class PlayerAchievementScreen extends Screen {

    private final List<PlayerAchievementInfo> achievements;
    private PlayerAchievementListWidget playerAchievementListWidget;

    public static void showScreen(final List<PlayerAchievementInfo> achievements) {
        PlayerAchievementScreen screen = new PlayerAchievementScreen(achievements);
        Minecraft.m_91087_().m_91152_(screen);
    }

    protected PlayerAchievementScreen(final List<PlayerAchievementInfo> achievements) {
        super(ComponentUtil.buildColoredTextComponent(I18n.getLabel("player.achievement.menu.title")));
        this.achievements = achievements;
    }

    @Override
    protected void m_7856_() {
        // Inset 10 pixels left and right and starting at y 35, so the bottom lands at 35 +
        // (f_96544_ - 45) = f_96544_ - 10. Each m_7856_ call replaces the widget, rebuilding every
        // item from the same achievements list.
        this.playerAchievementListWidget = new PlayerAchievementListWidget(10, 35, this.f_96543_ - 20, this.f_96544_ - 45, this.achievements);
        this.m_142416_(this.playerAchievementListWidget);
    }

    @Override
    public void m_6305_(final PoseStack pPoseStack, final int pMouseX, final int pMouseY, final float pPartialTick) {
        this.m_7333_(pPoseStack);
        this.m_93215_(pPoseStack, this.f_96547_, this.f_96539_, this.f_96543_ / 2, 10, GuiConstants.COLOR_WINDOW_TITLE_PRIMARY);
        super.m_6305_(pPoseStack, pMouseX, pMouseY, pPartialTick);
    }

    @Override
    public boolean m_6050_(final double pMouseX, final double pMouseY, final double pScroll) {
        // The field is assigned only in m_7856_, so this and m_6375_ need m_7856_ to have run
        // first.
        return this.playerAchievementListWidget.m_6050_(pMouseX, pMouseY, pScroll) || super.m_6050_(pMouseX, pMouseY, pScroll);
    }

    @Override
    public boolean m_6375_(final double pMouseX, final double pMouseY, final int pButton) {
        return this.playerAchievementListWidget.m_6375_(pMouseX, pMouseY, pButton) || super.m_6375_(pMouseX, pMouseY, pButton);
    }

}
