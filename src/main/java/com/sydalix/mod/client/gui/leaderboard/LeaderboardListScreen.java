/*
 * Shows a screen listing the available leaderboards, one button each, where clicking a button asks
 * the server to open that leaderboard by sending its id. showScreen builds the screen from the
 * list and hands it to the Minecraft client. The buttons are created in m_7856_, and m_6305_ draws
 * the title before the registered buttons.
 */
package com.sydalix.mod.client.gui.leaderboard;

import com.sydalix.common.i18n.I18n;
import com.sydalix.core.leaderboard.LeaderboardSimpleInfo;
import com.sydalix.mod.client.gui.GuiConstants;
import com.sydalix.mod.client.gui.GuiUtil;
import com.sydalix.mod.client.gui.components.ECButton;
import com.sydalix.mod.network.Network;
import com.sydalix.mod.packet.ServerBoundLeaderboardOpenPacket;
import com.sydalix.mod.util.ComponentUtil;
import com.mojang.blaze3d.vertex.PoseStack;

import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.Screen;

public class LeaderboardListScreen extends Screen {
    private final List<LeaderboardSimpleInfo> leaderboards;

    public static void showScreen(List<LeaderboardSimpleInfo> leaderboards) {
        final LeaderboardListScreen screen = new LeaderboardListScreen(leaderboards);
        Minecraft.m_91087_().m_91152_(screen);
    }

    private LeaderboardListScreen(List<LeaderboardSimpleInfo> leaderboards) {
        super(ComponentUtil.buildColoredTextComponent(I18n.getLabel("leaderboard-list.menu.title")));
        this.leaderboards = leaderboards;
    }

    @Override
    protected void m_7856_() {
        super.m_7856_();
        int y = 25;
        for (LeaderboardSimpleInfo leaderboard : leaderboards) {
            // The width fits the name plus 15 pixels of padding, so longer names get wider
            // buttons.
            final int buttonWidth = GuiUtil.getStandardTextWidth(leaderboard.leaderboardName()) + 15;
            // Buttons are centre-aligned on half the screen width and stacked 25 pixels apart with
            // height 20, leaving a 5 pixel gap; the first sits at y 25, below the title at y 10.
            final ECButton button = ECButton.Builder.start(this.f_96543_ / 2, y, buttonWidth, 20)
                    .withLabel(leaderboard.leaderboardName())
                    .withOnClick(() -> {
                        Network.sendToServer(new ServerBoundLeaderboardOpenPacket(leaderboard.leaderboardId()));
                    })
                    .centerAligned()
                    .complete();
            this.m_142416_(button);
            y += 25;
        }
    }

    @Override
    public void m_6305_(PoseStack poseStack, int mouseX, int mouseY, float partialTick) {
        this.m_7333_(poseStack);
        this.m_93215_(poseStack, this.f_96547_, this.m_96636_(), this.f_96543_ / 2, 10, GuiConstants.COLOR_WINDOW_TITLE_PRIMARY);
        super.m_6305_(poseStack, mouseX, mouseY, partialTick);
    }
}
