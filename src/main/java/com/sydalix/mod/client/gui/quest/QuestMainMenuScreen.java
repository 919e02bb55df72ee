/*
 * Top quest menu: a centered title and two buttons, each sending
 * ServerBoundQuestMainMenuResponsePacket, with 1 for in-progress quests and 2 for available ones.
 * showQuestMainMenu pushes a new instance onto the ScreenStack. Neither button changes screens
 * here; each only sends its packet.
 */
package com.sydalix.mod.client.gui.quest;

import com.sydalix.common.i18n.I18n;
import com.sydalix.mod.client.ScreenStack;
import com.sydalix.mod.client.gui.GuiConstants;
import com.sydalix.mod.client.gui.components.ECButton;
import com.sydalix.mod.network.Network;
import com.sydalix.mod.packet.ServerBoundQuestMainMenuResponsePacket;
import com.sydalix.mod.util.ComponentUtil;
import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.gui.screens.Screen;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

@OnlyIn(Dist.CLIENT)
public class QuestMainMenuScreen extends Screen {
    public static void showQuestMainMenu() {
        QuestMainMenuScreen screen = new QuestMainMenuScreen();
        ScreenStack.getInstance().push(screen);
    }

    protected QuestMainMenuScreen() {
        super(ComponentUtil.buildColoredTextComponent(I18n.getLabel("quest.main-menu.title")));
    }

    @Override
    protected void m_7856_() {
        super.m_7856_();

        // Each button is half the screen width and starts at the horizontal center with
        // centerAligned set. The two sit at y 75 and y 100, so a 20-pixel button leaves a 5-pixel
        // gap between them.
        ECButton inProgressQuestsButton = ECButton.Builder.start(f_96543_ / 2, 75, f_96543_ / 2, 20)
                .withLabel(I18n.getLabel("quest.main-menu.button.in-progress"))
                .withOnClick(() -> Network.sendToServer(new ServerBoundQuestMainMenuResponsePacket(1)))
                .centerAligned()
                .complete();

        ECButton availableQuestsButton = ECButton.Builder.start(f_96543_ / 2, 100, f_96543_ / 2, 20)
                .withLabel(I18n.getLabel("quest.main-menu.button.available"))
                .withOnClick(() -> Network.sendToServer(new ServerBoundQuestMainMenuResponsePacket(2)))
                .centerAligned()
                .complete();

        m_142416_(inProgressQuestsButton);
        m_142416_(availableQuestsButton);
    }

    @Override
    public void m_6305_(PoseStack poseStack, int mouseX, int mouseY, float partialTick) {
        m_7333_(poseStack);
        m_93215_(poseStack, f_96547_, f_96539_, f_96543_ / 2, 10, GuiConstants.COLOR_WINDOW_TITLE_PRIMARY);

        // The superclass draw comes last, so the buttons appear over the background and title.
        super.m_6305_(poseStack, mouseX, mouseY, partialTick);
    }
}
