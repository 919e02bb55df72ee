/*
 * Draws one in-progress quest as a title line followed by one " - " line per objective. Every line
 * is gray while the mouse is over the widget and white otherwise. A click hands the item to the
 * onClick callback.
 */
package com.sydalix.mod.client.gui.quest;

import com.sydalix.core.quest.menu.QuestInProgressMenuItem;
import com.sydalix.mod.client.gui.GuiConstants;
import com.sydalix.mod.client.gui.components.ECWidget;
import com.mojang.blaze3d.vertex.PoseStack;

import java.util.function.Consumer;

public class QuestInProgressMenuItemWidget extends ECWidget {
    private final QuestInProgressMenuItem questInProgressMenuItem;
    private final Consumer<QuestInProgressMenuItem> onClick;

    public QuestInProgressMenuItemWidget(
            int x,
            int y,
            int width,
            QuestInProgressMenuItem questInProgressMenuItem,
            Consumer<QuestInProgressMenuItem> onClick) {
        // The height starts at 30, and m_6305_ resets it each frame to fit the drawn lines.
        super(x, y, width, 30);
        this.questInProgressMenuItem = questInProgressMenuItem;
        this.onClick = onClick;
    }

    @Override
    public void m_6305_(PoseStack poseStack, int mouseX, int mouseY, float partialTick) {
        int color = isWithin(mouseX, mouseY) ? GuiConstants.COLOR_GRAY : GuiConstants.COLOR_WHITE;

        int currentY = 0;
        m_93236_(poseStack, getFont(), questInProgressMenuItem.getTitle(), dx(0), dy(currentY), color);
        currentY += 15;

        for (String objective : questInProgressMenuItem.getObjectives()) {
            m_93236_(poseStack, getFont(), " - " + objective, dx(0), dy(currentY), color);
            currentY += 15;
        }

        // The height is 15 per line plus 5. For example, a title and two objectives give 3*15+5 =
        // 50.
        setHeight(currentY + 5);
    }

    @Override
    protected boolean onClick(double mouseX, double mouseY, int action) {
        onClick.accept(questInProgressMenuItem);
        // Every click is reported as handled.
        return true;
    }
}
