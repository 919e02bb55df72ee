/*
 * Shows one leaderboard as a table: its name as the title, its description as a wrapped centred
 * block, then a header row and one row per entry. m_7856_ builds the description field and adds
 * LeaderboardEntryWidget rows stacked downward, and m_6305_ draws the title and description and
 * then the added rows. label stays null until m_7856_ runs, so m_6305_ relies on that call having
 * happened first.
 */
package com.sydalix.mod.client.gui.leaderboard;

import com.sydalix.core.leaderboard.LeaderboardEntryInfo;
import com.sydalix.core.leaderboard.LeaderboardInfo;
import com.sydalix.mod.client.gui.GuiConstants;
import com.sydalix.mod.client.gui.GuiUtil;
import com.sydalix.mod.client.gui.components.ECMultiLineField;
import com.sydalix.mod.util.ComponentUtil;
import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.Screen;

public class LeaderboardScreen extends Screen {
    private final LeaderboardInfo leaderboardInfo;

    public static void showScreen(LeaderboardInfo leaderboardInfo) {
        final LeaderboardScreen screen = new LeaderboardScreen(leaderboardInfo);
        Minecraft.m_91087_().m_91152_(screen);
    }

    private ECMultiLineField label = null;

    private LeaderboardScreen(LeaderboardInfo leaderboardInfo) {
        super(ComponentUtil.buildColoredTextComponent(leaderboardInfo.name()));
        this.leaderboardInfo = leaderboardInfo;
    }

    @Override
    protected void m_7856_() {
        super.m_7856_();
        this.label = ECMultiLineField.Builder.start()
                .withLabel(this.leaderboardInfo.description())
                .withWidth(this.f_96543_ - 20)
                .withPosition(this.f_96543_ / 2, 25)
                .centerAlign()
                .complete();
        // The table starts 30 pixels below the description's height; for example, a 20 pixel
        // description and a line height of 12 put the header at y 50 and the first entry at y 62.
        int y = this.label.getHeight() + 30;
        final int componentHeight = GuiUtil.getSpacedLineHeight();
        //create header (null entry)
        final LeaderboardEntryWidget headerWidget = new LeaderboardEntryWidget(10, y, f_96543_ - 20, componentHeight, leaderboardInfo.scoreLabel(), null);
        this.m_142416_(headerWidget);
        y += componentHeight;
        for (LeaderboardEntryInfo entry : leaderboardInfo.entries()) {
            final LeaderboardEntryWidget widget = new LeaderboardEntryWidget(10, y, f_96543_ - 20, componentHeight, null, entry);
            this.m_142416_(widget);
            y += componentHeight;
        }
    }

    @Override
    public void m_6305_(PoseStack poseStack, int mouseX, int mouseY, float partialTick) {
        this.m_7333_(poseStack);
        this.m_93215_(poseStack, this.f_96547_, ComponentUtil.buildColoredTextComponent(leaderboardInfo.name()), this.f_96543_ / 2, 10, GuiConstants.COLOR_WINDOW_TITLE_PRIMARY);
        label.render(poseStack);
        super.m_6305_(poseStack, mouseX, mouseY, partialTick);
    }
}
