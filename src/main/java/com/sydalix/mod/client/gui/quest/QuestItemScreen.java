/*
 * Shows a titled, scrollable list of quest menu entries for one QuestType and routes clicks by
 * entry kind. A story-group entry asks the server for that group's menu, tagged with this screen's
 * quest type. A single quest clears the whole ScreenStack, closes this screen and asks the server
 * to start it at its start element. Any other entry kind throws. Scroll and click events reach the
 * list before the superclass.
 */
package com.sydalix.mod.client.gui.quest;

import com.sydalix.common.QuestType;
import com.sydalix.core.quest.menu.QuestMenuItem;
import com.sydalix.core.quest.menu.QuestSingleMenuItem;
import com.sydalix.core.quest.menu.QuestStoryGroupMenuItem;
import com.sydalix.mod.client.ScreenStack;
import com.sydalix.mod.client.gui.GuiConstants;
import com.sydalix.mod.network.Network;
import com.sydalix.mod.packet.ServerBoundQuestGroupMenuRequestPacket;
import com.sydalix.mod.packet.ServerBoundQuestStartPacket;
import com.sydalix.mod.util.ComponentUtil;
import com.mojang.blaze3d.vertex.PoseStack;

import java.util.List;

import net.minecraft.client.gui.screens.Screen;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

@OnlyIn(Dist.CLIENT)
public final class QuestItemScreen extends Screen {
    public static void showScreen(String menuTitle, QuestType questType, List<QuestMenuItem> questMenuItems) {
        QuestItemScreen screen = new QuestItemScreen(
                menuTitle,
                questType,
                questMenuItems
        );
        ScreenStack.getInstance().push(screen);
    }

    private final QuestType questType;
    private final List<QuestMenuItem> questMenuItems;

    private QuestItemListWidget questItemListWidget;

    private QuestItemScreen(String menuTitle, QuestType questType, List<QuestMenuItem> questMenuItems) {
        super(ComponentUtil.buildColoredTextComponent(menuTitle));
        this.questType = questType;
        this.questMenuItems = questMenuItems;
    }

    @Override
    protected void m_7856_() {
        // The list sits at y 30, below the centered title, with 10-pixel side and bottom margins.
        questItemListWidget = new QuestItemListWidget(10, 30, f_96543_ - 20, f_96544_ - 40, questMenuItems, this::onItemClick);
        m_142416_(questItemListWidget);
    }

    @Override
    public void m_6305_(PoseStack poseStack, int mouseX, int mouseY, float partialTick) {
        m_7333_(poseStack);
        m_93215_(poseStack, f_96547_, f_96539_, f_96543_ / 2, 10, GuiConstants.COLOR_WINDOW_TITLE_PRIMARY);
        super.m_6305_(poseStack, mouseX, mouseY, partialTick);
    }

    private void onItemClick(QuestMenuItem item) {
        if (item instanceof QuestStoryGroupMenuItem questStoryGroupMenuItem) {
            onQuestGroupClick(questStoryGroupMenuItem);
        } else if (item instanceof QuestSingleMenuItem questSingleMenuItem) {
            onQuestSingleClick(questSingleMenuItem);
        } else {
            // Reached only for menu items that are neither story groups nor single quests.
            throw new IllegalArgumentException(String.format("Invalid quest item: %s", item.getClass().getName()));
        }
    }

    /**
     * This leaves the screen and the ScreenStack as they are and only sends the request, along
     * with the quest type.
     */
    private void onQuestGroupClick(QuestStoryGroupMenuItem questStoryGroupMenuItem) {
        var packet = new ServerBoundQuestGroupMenuRequestPacket(questStoryGroupMenuItem.getId(), questType);
        Network.sendToServer(packet);
    }

    private void onQuestSingleClick(QuestSingleMenuItem questSingleMenuItem) {
        ScreenStack.getInstance().clear(); // Clear all screens in the stack so that the menu is not returned to
        // This goes through the override, so ScreenStack.back is still called after the clear.
        m_7379_();
        // Clicks arrive from QuestItemWidget, which refuses single quests whose start element id
        // is null or whose isCanStart is false.
        var packet = new ServerBoundQuestStartPacket(questSingleMenuItem.getId(), questSingleMenuItem.getStartElementId());
        Network.sendToServer(packet);
    }

    @Override
    public boolean m_6050_(double mouseX, double mouseY, double scroll) {
        // The list is tried first, and the superclass handles the scroll only if the list returns
        // false.
        return questItemListWidget.m_6050_(mouseX, mouseY, scroll) || super.m_6050_(mouseX, mouseY, scroll);
    }

    @Override
    public boolean m_6375_(double mouseX, double mouseY, int action) {
        // The same list-first order applies to clicks.
        return questItemListWidget.m_6375_(mouseX, mouseY, action) || super.m_6375_(mouseX, mouseY, action);
    }

    @Override
    public void m_7379_() {
        super.m_7379_();
        ScreenStack.getInstance().back();
    }
}
