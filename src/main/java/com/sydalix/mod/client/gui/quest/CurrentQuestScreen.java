/*
 * Shows one quest's progress: a title taken from the quest name, a wrapped description, a divider,
 * an objectives header and a scrollable objectives list, plus buttons that send abandon or pause
 * requests to the server. showScreen pushes a new instance onto the ScreenStack. m_7856_ builds
 * the description field and the list, and m_6305_ draws the text and divider before the superclass
 * draws the children. The vertical offsets are worked out separately in m_7856_ and in m_6305_, so
 * the two must be kept in step. m_7379_ also steps the ScreenStack back.
 */
package com.sydalix.mod.client.gui.quest;

import com.sydalix.common.Argb;
import com.sydalix.common.i18n.I18n;
import com.sydalix.core.quest.menu.QuestProgressMenuInfo;
import com.sydalix.mod.client.ScreenStack;
import com.sydalix.mod.client.gui.GuiConstants;
import com.sydalix.mod.client.gui.GuiUtil;
import com.sydalix.mod.client.gui.components.ECButton;
import com.sydalix.mod.client.gui.components.ECMultiLineField;
import com.sydalix.mod.network.Network;
import com.sydalix.mod.packet.ServerBoundQuestAbandonPacket;
import com.sydalix.mod.packet.ServerBoundQuestPausePacket;
import com.sydalix.mod.util.ComponentUtil;
import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.TextComponent;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

@OnlyIn(Dist.CLIENT)
public class CurrentQuestScreen extends Screen {
    public static void showScreen(QuestProgressMenuInfo questProgressMenuInfo) {
        CurrentQuestScreen screen = new CurrentQuestScreen(questProgressMenuInfo);
        ScreenStack.getInstance().push(screen);
    }

    private final QuestProgressMenuInfo questProgressMenuInfo;

    /**
     * Null until m_7856_ runs; both the list layout and m_6305_ read its height, so it must be
     * built first.
     */
    private ECMultiLineField descriptionLabel = null;

    private final TextComponent objectivesHeader = ComponentUtil
            .buildColoredTextComponent(I18n.getLabel("quest.current-quest-menu.header.objectives.label"));
    private QuestObjectivesList objectivesList = null;

    private static final int X_MARGIN = 20;

    protected CurrentQuestScreen(QuestProgressMenuInfo questProgressMenuInfo) {
        super(ComponentUtil.buildColoredTextComponent(questProgressMenuInfo.name()));
        this.questProgressMenuInfo = questProgressMenuInfo;
    }

    @Override
    protected void m_7856_() {
        super.m_7856_();

        descriptionLabel = ECMultiLineField.Builder.start()
                .withLabel(questProgressMenuInfo.description())
                .withWidth(f_96543_ - 2 * X_MARGIN)
                .withPosition(X_MARGIN, 10 + GuiUtil.getSpacedLineHeight() + 2)
                .complete();

        // Mirrors the running y in m_6305_: a top margin of 10, the title line, the description
        // height, a gap of 10, the header line, then 4 more. With a 12-pixel spaced line and a
        // 30-pixel description this gives 10+12+30+10+12+4 = 78.
        int y = 10 + GuiUtil.getSpacedLineHeight() + descriptionLabel.getHeight() + 10 + GuiUtil.getSpacedLineHeight() + 4;
        // The height stops 30 pixels above the bottom, which is the band where the buttons are
        // placed at f_96544_ - 30.
        objectivesList = new QuestObjectivesList(X_MARGIN, y, f_96543_ - 2 * X_MARGIN, f_96544_ - (y + 30), questProgressMenuInfo.objectives());
        m_142416_(objectivesList);
        renderButtons();
    }

    /**
     * Always adds the abandon button at x 20. A pause button is added at x 105, just right of the
     * 80-wide abandon button, only when canPause is true. Neither packet carries a quest id.
     */
    private void renderButtons() {
        ECButton abandonButton = ECButton.Builder.start(20, f_96544_ - 30, 80, 20)
                .withLabel(I18n.getLabel("quest.current-quest.menu.button.abandon.label"))
                .withOnClick(() -> Network.sendToServer(new ServerBoundQuestAbandonPacket()))
                .complete();
        m_142416_(abandonButton);

        if (questProgressMenuInfo.canPause()) {
            ECButton pauseButton = ECButton.Builder.start(105, f_96544_ - 30, 80, 20)
                    .withLabel(I18n.getLabel("quest.current-quest-menu.button.pause.label"))
                    .withOnClick(() -> Network.sendToServer(new ServerBoundQuestPausePacket()))
                    .complete();
            m_142416_(pauseButton);
        }
    }

    @Override
    public void m_6305_(PoseStack poseStack, int mouseX, int mouseY, float partialTick) {
        m_7333_(poseStack);

        int lineHeight = GuiUtil.getSpacedLineHeight();
        int y = 10;

        m_93243_(poseStack, f_96547_, f_96539_, X_MARGIN, y, GuiConstants.COLOR_WINDOW_TITLE_PRIMARY);
        y += lineHeight;
        descriptionLabel.render(poseStack);
        y += descriptionLabel.getHeight();

        // The divider is drawn 2 pixels below the description and runs between the side margins.
        GuiUtil.drawHorizontalLine(poseStack, X_MARGIN, f_96543_ - X_MARGIN, y + 2, 1, Argb.ARGB_MC_AQUA);
        y += 10;

        m_93243_(poseStack, f_96547_, objectivesHeader, X_MARGIN, y, GuiConstants.COLOR_WINDOW_TITLE_SECONDARY);

        super.m_6305_(poseStack, mouseX, mouseY, partialTick);
    }

    @Override
    public boolean m_6050_(double mouseX, double mouseY, double scroll) {
        // Scrolling goes only to the objectives list, and its result is returned with no fallback
        // to the superclass.
        return objectivesList.m_6050_(mouseX, mouseY, scroll);
    }

    @Override
    public void m_7379_() {
        // After the superclass handling, the ScreenStack is stepped back as well.
        super.m_7379_();
        ScreenStack.getInstance().back();
    }
}
