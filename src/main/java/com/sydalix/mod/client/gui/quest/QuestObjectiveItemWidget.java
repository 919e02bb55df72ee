/*
 * Draws one quest objective as a single 15-pixel-high row of colored text and, when clicked, opens
 * an info message prompt with the objective's title and hint. The text component is rebuilt from
 * the menu item on every draw call, so the completed flag is read fresh each frame.
 */
package com.sydalix.mod.client.gui.quest;

import com.sydalix.core.quest.menu.QuestObjectiveMenuItem;
import com.sydalix.mod.client.gui.GuiConstants;
import com.sydalix.mod.client.gui.components.ECWidget;
import com.sydalix.mod.client.gui.prompt.MessagePromptScreen;
import com.sydalix.mod.prompt.MessagePrompt;
import com.sydalix.mod.util.ComponentUtil;
import com.mojang.blaze3d.vertex.PoseStack;

import java.util.UUID;

import net.minecraft.network.chat.TextComponent;

public class QuestObjectiveItemWidget extends ECWidget {
    private final QuestObjectiveMenuItem questObjectiveMenuItem;
    public QuestObjectiveItemWidget(int x, int y, int width, QuestObjectiveMenuItem questObjectiveMenuItem) {
        super(x, y, width, 15);
        this.questObjectiveMenuItem = questObjectiveMenuItem;
    }

    @Override
    public void m_6305_(PoseStack poseStack, int mouseX, int mouseY, float partialTick) {
        TextComponent titleComponent = ComponentUtil.buildColoredTextComponent(questObjectiveMenuItem.title());
        // Green is the default for objectives not yet completed; completed ones switch to gray
        // below.
        var color = GuiConstants.COLOR_GREEN;
        if (questObjectiveMenuItem.completed()) {
            titleComponent.m_6270_(titleComponent.m_7383_().m_178522_(true)); // add strikethrough, and set color to gray
            color = GuiConstants.COLOR_GRAY;
        }

        m_93243_(poseStack, this.getFont(), titleComponent, dx(0), dy(0), color);
    }

    @Override
    protected boolean onClick(double mouseX, double mouseY, int mouseButton) {
        // A null or blank hint opens nothing; each prompt that does open gets a fresh random UUID.
        if (questObjectiveMenuItem.hint() != null && !questObjectiveMenuItem.hint().isBlank()) {
            MessagePromptScreen.showMessagePromptScreen(
                    UUID.randomUUID(),
                    questObjectiveMenuItem.title(),
                    questObjectiveMenuItem.hint(),
                    MessagePrompt.MessagePromptType.INFO
            );
        }

        // Returns true even when no prompt opened, so every click on the row counts as handled.
        return true;
    }
}
