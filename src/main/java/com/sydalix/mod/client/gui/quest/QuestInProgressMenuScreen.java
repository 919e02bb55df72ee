/*
 * Lists the player's in-progress quests in a scrollable QuestProgressListWidget, under a back
 * button and a centered title. When the list passed in is empty, a centered "no quests" label is
 * drawn as well. Clicking an entry closes the screen and asks the server to track that quest by
 * its id. Scroll and click events go to the list first and reach the superclass only when the list
 * returns false.
 */
package com.sydalix.mod.client.gui.quest;

import com.sydalix.common.i18n.I18n;
import com.sydalix.core.quest.menu.QuestInProgressMenuItem;
import com.sydalix.mod.client.ScreenStack;
import com.sydalix.mod.client.gui.GuiConstants;
import com.sydalix.mod.client.gui.components.BackButton;
import com.sydalix.mod.network.Network;
import com.sydalix.mod.packet.ServerBoundQuestSetTrackedPacket;
import com.sydalix.mod.util.ComponentUtil;
import com.mojang.blaze3d.vertex.PoseStack;

import java.util.List;

import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.TextComponent;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

@OnlyIn(Dist.CLIENT)
public final class QuestInProgressMenuScreen extends Screen {
    public static void showScreen(List<QuestInProgressMenuItem> inProgressQuests) {
        QuestInProgressMenuScreen screen = new QuestInProgressMenuScreen(inProgressQuests);
        ScreenStack.getInstance().push(screen);
    }

    private final List<QuestInProgressMenuItem> inProgressQuests;

    private QuestProgressListWidget questProgressListWidget;

    private final TextComponent noInProgressQuestsLabel = ComponentUtil
            .buildColoredTextComponent(I18n.getLabel("quest.in-progress-menu.no-quests"));
    private final boolean showNoneInProgressLabel;

    private QuestInProgressMenuScreen(List<QuestInProgressMenuItem> inProgressQuests) {
        super(ComponentUtil.buildColoredTextComponent(I18n.getLabel("quest.in-progress-menu.title")));
        this.inProgressQuests = inProgressQuests;
        // This is decided once, at construction, so later changes to the list do not toggle the
        // label.
        showNoneInProgressLabel = inProgressQuests.isEmpty();
    }

    @Override
    protected void m_7856_() {
        super.m_7856_();

        m_142416_(new BackButton(10, 10));

        // The list sits at y 25, below the back button and title, with 10 pixels of margin left,
        // right and bottom.
        questProgressListWidget = new QuestProgressListWidget(
                10,
                25,
                f_96543_ - 20,
                f_96544_ - 35,
                inProgressQuests,
                this::onClick
        );
        m_142416_(questProgressListWidget);
    }

    @Override
    public void m_6305_(PoseStack poseStack, int mouseX, int mouseY, float partialTick) {
        m_7333_(poseStack);
        m_93215_(poseStack, f_96547_, f_96539_, f_96543_ / 2, 10, GuiConstants.COLOR_WINDOW_TITLE_PRIMARY);

        if (showNoneInProgressLabel) {
            m_93215_(poseStack, f_96547_, noInProgressQuestsLabel, f_96543_ / 2, f_96544_ / 2, GuiConstants.COLOR_WHITE);
        }

        super.m_6305_(poseStack, mouseX, mouseY, partialTick);
    }

    /**
     * This calls the superclass m_7379_ directly and skips this class's override, so
     * ScreenStack.back is not called on this path before the track packet is sent.
     */
    private void onClick(QuestInProgressMenuItem q) {
        super.m_7379_();
        var packet = new ServerBoundQuestSetTrackedPacket(q.getId());
        Network.sendToServer(packet);
    }

    @Override
    public boolean m_6050_(double mouseX, double mouseY, double scroll) {
        // The list gets the first claim on the scroll; the superclass sees it only when the list
        // does not consume it.
        return questProgressListWidget.m_6050_(mouseX, mouseY, scroll) || super.m_6050_(mouseX, mouseY, scroll);
    }

    @Override
    public boolean m_6375_(double mouseX, double mouseY, int action) {
        // Same ordering as for scrolling: the list first, then the superclass.
        return questProgressListWidget.m_6375_(mouseX, mouseY, action) || super.m_6375_(mouseX, mouseY, action);
    }

    @Override
    public void m_7379_() {
        super.m_7379_();
        // Only closes that go through this override step the ScreenStack back; the entry click
        // path does not.
        ScreenStack.getInstance().back();
    }
}
